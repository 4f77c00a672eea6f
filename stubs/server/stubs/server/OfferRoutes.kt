// Stands in for the app's backend (part offer): the instant offer for a user's vehicle, the buying dealers near the user with their free dates, the appointment, and the appraisal of a private seller's ad.
package stubs.server

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

fun StubServer.offerRoutes() {
    class Offer(val id: String, val price: Int?)
    class Appointment(val offerId: String, val dealerId: String, val date: String, val slot: String, val online: Boolean)
    val config = load("offer").asJsonObject
    val dealers = config.array("dealers").map { it.asJsonObject }
    val offers = mutableListOf<Offer>()
    val appointments = mutableListOf<Appointment>()
    val dayLabel = DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", Locale("es", "ES"))

    /** The make and model ids of a form value: an id, or a name of the dictionaries. */
    fun makeOf(value: String?): Int? = value?.toIntOrNull()
        ?: db.bconf["brands"].asJsonObject.entrySet().firstOrNull { it.value.asString.plain() == value?.plain() }?.key?.toInt()
    fun modelOf(make: Int?, value: String?): Int? = value?.toIntOrNull()
        ?: make?.let { m -> db.models(m).entries.firstOrNull { it.value.plain() == value?.plain() }?.key?.toInt() }

    /** The next days (up to five, from tomorrow) the dealer sees sellers, with the hours still free on each. */
    fun dates(dealer: com.google.gson.JsonObject): List<Pair<LocalDate, List<String>>> =
        generateSequence(db.today.plusDays(1)) { it.plusDays(1) }.take(14)
            .filter { it.dayOfWeek.value in dealer.ints("days") }
            .map { day -> day to dealer.strings("slots").filter { slot -> appointments.none { it.dealerId == dealer.str("id") && it.date == day.toString() && it.slot == slot } } }
            .filter { it.second.isNotEmpty() }
            .take(5)
            .toList()

    route("POST", "/instant-offer/offers") { request, _ ->
        val body = request.jsonObject
        val vehicle = body.get("vehicle").obj()?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()
        val make = makeOf(vehicle["carMake"])
        val year = Regex("(19|20)\\d\\d").find(vehicle["registrationDate"] ?: vehicle["plateRegistrationDate"].orEmpty())?.value?.toInt()
        val km = vehicle["mileage"]?.toIntOrNull()
        val missing = listOfNotNull("carMake".takeIf { make == null }, "registrationDate".takeIf { year == null }, "mileage".takeIf { km == null })
        if (missing.isNotEmpty()) return@route error(422, "MISSING_FIELDS", missing.joinToString())
        if (body.str("zipCode")?.let { Regex("\\d{5}").matches(it) } == false) return@route error(422, "ZIP_CODE_NOT_VALID")
        val market = db.marketPrice(make!!, modelOf(make, vehicle["carModel"]), year!!, km!!)
        val price = market?.let { (it * (config.get("discount")?.asDouble ?: 0.85) / 100).toInt() * 100 }
        val offer = Offer(db.newId("offer"), price).also { offers += it }
        db.record("instantOffer", "offerId" to offer.id, "vehicle" to vehicle, "email" to body.str("email"), "phone" to body.str("phone"), "zipCode" to body.str("zipCode"))
        ok(mapOfNotNull("offerId" to offer.id, "price" to price.takeIf { body.bool("withPrice") == true }))
    }

    // The dealers nearest the zip code first (the nearest is recommended), each with its free dates and hours.
    route("GET", "/instant-offer/offers/([^/]+)/dealers") { request, match ->
        offers.firstOrNull { it.id == match.groupValues[1] } ?: return@route error(404, "OFFER_NOT_FOUND")
        val zip = request.query["zipCode"]?.toIntOrNull() ?: return@route error(422, "ZIP_CODE_NOT_VALID")
        val near = dealers.sortedBy { abs((it.str("zipCode")?.toIntOrNull() ?: 0) - zip) }
        ok(near.mapIndexed { index, d ->
            mapOf(
                "id" to d.str("id"), "name" to d.str("name"), "address" to d.str("address"),
                "latitude" to d.get("lat")?.asDouble, "longitude" to d.get("lng")?.asDouble,
                "recommended" to (index == 0), "online" to (d.bool("online") == true),
                "dates" to dates(d).map { (day, slots) ->
                    mapOf("label" to day.format(dayLabel), "value" to day.toString(), "slots" to slots.map { mapOf("label" to it, "value" to it) })
                },
            )
        })
    }

    route("POST", "/instant-offer/offers/([^/]+)/appointments") { request, match ->
        val offer = offers.firstOrNull { it.id == match.groupValues[1] } ?: return@route error(404, "OFFER_NOT_FOUND")
        val body = request.jsonObject
        val dealer = dealers.firstOrNull { it.str("id") == body.str("dealerId") } ?: return@route error(404, "DEALER_NOT_FOUND")
        val online = body.bool("online") == true
        if (online && dealer.bool("online") != true) return@route error(422, "ONLINE_NOT_AVAILABLE")
        val free = dates(dealer).firstOrNull { it.first.toString() == body.str("date") }?.second ?: return@route error(409, "DATE_NOT_AVAILABLE")
        if (body.str("slot") !in free) return@route error(409, "SLOT_TAKEN")
        appointments += Appointment(offer.id, dealer.str("id")!!, body.str("date")!!, body.str("slot")!!, online)
        noContent()
    }

    // What a buying dealer would pay for a private seller's ad, for a week.
    route("GET", "/instant-offer/ads/([^/]+)/appraisal") { _, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        val market = if (ad.userId != null && !ad.sold) db.marketPrice(ad.makeId, ad.modelId, ad.year, ad.km) else null
        if (market == null) return@route ok(mapOf("available" to false))
        val days = config.int("appraisalDays") ?: 7
        val price = (market * (config.get("discount")?.asDouble ?: 0.85) / 100).toInt() * 100
        // The auction of the appraisal is the offer whose dealers and appointment the seller then picks.
        if (offers.none { it.id == "auction-${ad.id}" }) offers += Offer("auction-${ad.id}", price)
        ok(mapOf(
            "available" to true,
            "price" to price,
            "date" to db.today.toString(),
            "deadline" to db.today.plusDays(days.toLong()).toString(),
            "availableDays" to (1L..days).map { db.today.plusDays(it) }.filter { it.dayOfWeek.value <= 5 }.map { it.toString() },
            "auctionId" to "auction-${ad.id}",
        ))
    }
}
