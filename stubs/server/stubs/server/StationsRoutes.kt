// Stands in for the app's backend (part stations): the fuel and charging stations around a point or on a map, with the user's filters, and the places a search box suggests.
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalTime
import java.time.ZoneId
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Kilometres between two points on the Earth. */
fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math::toRadians
    val a = sin((r(lat2) - r(lat1)) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin((r(lng2) - r(lng1)) / 2).pow(2)
    return 6371 * 2 * asin(sqrt(a))
}

fun StubServer.stationsRoutes() {
    val data = load("stations").asJsonObject
    val stations = data.array("stations").map { it.asJsonObject }
    val brands = setOf("REPSOL", "CEPSA", "BP", "SHELL", "GALP")

    fun openingHours(s: JsonObject): Map<String, Any?> {
        val hours = s.str("hours") ?: return mapOf("status" to "OPEN24H", "detail" to null)
        val (from, to) = hours.split('-').map { LocalTime.parse(it.trim()) }
        val time = db.now.atZoneSameInstant(ZoneId.of("Europe/Madrid")).toLocalTime()
        return mapOf("status" to if (time >= from && time < to) "OPEN" else "CLOSE", "detail" to hours)
    }

    // The stations of the kind asked for, within the radius of the map's centre (or inside the map), that pass the filters; nearest first.
    route("POST", "/mobility/stations") { request, _ ->
        val body = request.jsonObject
        val north = body.get("northEastLatitude")?.asDouble ?: return@route error(400, "BOUNDS_REQUIRED")
        val east = body.get("northEastLongitude").asDouble
        val south = body.get("southWestLatitude").asDouble
        val west = body.get("southWestLongitude").asDouble
        val lat = (north + south) / 2
        val lng = (east + west) / 2
        val reach = maxOf(body.get("radius")?.asDouble ?: 10.0, distanceKm(lat, lng, north, east))
        val kind = body.str("fuelType") ?: "FUEL_STATION"
        val fuel = body.get("fuelFilters").obj()
        val electric = body.get("electricFilters").obj()
        val found = stations.filter { s ->
            val prices = s.get("prices").obj()?.keySet().orEmpty()
            s.str("type") == kind &&
                distanceKm(lat, lng, s.get("lat").asDouble, s.get("lng").asDouble) <= reach &&
                (body.bool("stationCrowded") != true || s.bool("crowded") != true) &&
                (fuel == null || ((fuel.bool("lowCost") == null || fuel.bool("lowCost") == (s.bool("lowCost") == true)) &&
                    (fuel.str("fuelType").isNullOrEmpty() || fuel.str("fuelType") in prices))) &&
                (electric == null || (electric.strings("locationTypes").let { it.isEmpty() || s.str("locationType") in it } &&
                    electric.strings("connectorTypes").let { wanted -> wanted.isEmpty() || s.strings("connectors").any { it in wanted } } &&
                    (s.int("chargers") ?: 0) >= (electric.int("minChargers") ?: 0) &&
                    (s.get("maxPower")?.asDouble ?: 0.0) >= (electric.get("minPower")?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0)))
        }
        fun shown(s: JsonObject): Pair<String, Double>? {
            val prices = s.get("prices").obj() ?: return null
            val key = fuel?.str("fuelType")?.takeIf { it.isNotEmpty() } ?: listOf("GAS95", "ELECTRIC").firstOrNull { prices.has(it) } ?: prices.keySet().firstOrNull() ?: return null
            return prices.get(key)?.asDouble?.let { key to it }
        }
        val recommended = if (kind == "FUEL_STATION") found.filter { shown(it) != null }.minByOrNull { shown(it)!!.second }
        else found.filter { it.bool("crowded") != true }.maxByOrNull { it.get("maxPower")?.asDouble ?: 0.0 }
        ok(found.map { s -> s to distanceKm(lat, lng, s.get("lat").asDouble, s.get("lng").asDouble) }.sortedBy { it.second }.map { (s, distance) ->
            val unit = if (kind == "FUEL_STATION") "LITRES" else "KWH"
            mapOfNotNull(
                "stationId" to s.str("id"), "name" to s.str("name"),
                "address" to mapOf("street" to s.str("street"), "postalCode" to s.str("postalCode"), "city" to s.str("city"), "province" to s.str("province")),
                "point" to mapOf("latitude" to s.get("lat").asDouble, "longitude" to s.get("lng").asDouble),
                "stationType" to kind, "distance" to Math.round(distance * 10) / 10.0,
                "openingHours" to openingHours(s), "isLowCost" to (s.bool("lowCost") == true),
                "priceToShow" to shown(s)?.let { mapOf("fuelType" to it.first, "price" to it.second, "unit" to unit) },
                "prices" to s.get("prices").obj()?.entrySet()?.map { mapOf("fuelType" to it.key, "price" to it.value.asDouble, "unit" to unit) },
                "isRecommended" to (s === recommended),
                "brand" to s.str("name")?.uppercase()?.takeIf { it in brands },
                "lastUpdate" to db.today.toString(),
                "additionalInfo" to (if (kind == "ELECTRIC_STATION") mapOf("connectors" to s.strings("connectors"), "chargers" to s.int("chargers"), "maxPower" to s.get("maxPower")?.asDouble) else null),
            )
        })
    }

    // Places whose name holds the text, of the kinds asked for.
    route("GET", "/mobility/suggestions") { request, _ ->
        val text = request.query["text"].orEmpty().plain().trim()
        val types = request.query["types"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val limit = request.query["results"]?.toIntOrNull() ?: 10
        ok(data.array("places").map { it.asJsonObject }
            .filter { p -> text.isNotEmpty() && p.str("text").orEmpty().plain().contains(text) && (types.isEmpty() || p.str("type") in types) }
            .sortedBy { if (it.str("text").orEmpty().plain().startsWith(text)) 0 else 1 }
            .take(limit)
            .map { mapOf("text" to it.str("text"), "type" to it.str("type"), "latitude" to it.get("lat").asDouble, "longitude" to it.get("lng").asDouble) })
    }
}
