// Stands in for the app's backend (part alerts): a user's search alerts, creating, changing and deleting one, and the ads that match it.
package stubs.server

import com.google.gson.JsonObject

fun StubServer.alertsRoutes() {
    fun created(alert: Alert) = db.now.minusDays(alert.daysAgo.toLong())
    fun matches(alert: Alert) = db.sorted(db.listed.filter { db.matches(it, alert.filters) }, alert.sort ?: JsonObject().apply { addProperty("sortCode", "date") })
    fun dto(alert: Alert) = mapOf(
        "id" to alert.id, "name" to alert.name, "matchesCount" to matches(alert).size,
        "mailAlert" to alert.mailAlert, "pushAlert" to alert.pushAlert, "saveDate" to db.day(created(alert)),
        "vehicleType" to alert.vehicleType, "mailFrequency" to alert.mailFrequency, "pushFrequency" to alert.pushFrequency,
    )
    fun alertOf(match: MatchResult) = db.alerts.firstOrNull { it.userId == match.groupValues[1] && it.id == match.groupValues[2] }

    /** The name a new alert gets: the makes and models it looks for, or its section, with its price and year limits. */
    fun name(filters: JsonObject, section: Int): String {
        val vehicles = filters.array("vehicles").mapNotNull { it.obj() }.mapNotNull { v ->
            v.int("makeId")?.let { make -> listOf(db.makeName(make), v.int("modelId")?.let { db.modelName(make, it) }.orEmpty()).filter { it.isNotEmpty() }.joinToString(" ") }
        }
        val price = filters.get("price").obj()
        val year = filters.get("year").obj()
        return listOfNotNull(
            vehicles.joinToString(", ").ifEmpty { if (section == 3000) "Motos" else "Coches" },
            price?.int("from")?.let { "desde ${db.euros(it)}" },
            price?.int("to")?.let { "hasta ${db.euros(it)}" },
            year?.int("from")?.let { "desde $it" },
        ).joinToString(" ")
    }

    /** Applies what the request changes; a frequency other than REAL_TIME or DAILY is refused. */
    fun update(alert: Alert, body: JsonObject): Boolean {
        val frequencies = setOf("REAL_TIME", "DAILY")
        if (listOf("mailFrequency", "pushFrequency").any { body.str(it)?.let { f -> f !in frequencies } == true }) return false
        body.str("name")?.takeIf { it.isNotBlank() }?.let { alert.name = it }
        body.bool("mailAlert")?.let { alert.mailAlert = it }
        body.bool("pushAlert")?.let { alert.pushAlert = it }
        body.str("mailFrequency")?.let { alert.mailFrequency = it }
        body.str("pushFrequency")?.let { alert.pushFrequency = it }
        return true
    }

    route("GET", "/users/([^/]+)/alerts") { _, match ->
        db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        ok(mapOf("alerts" to db.alerts.filter { it.userId == match.groupValues[1] }.sortedBy { it.daysAgo }.map { dto(it) }))
    }

    // A new alert for the search (a SearchDTO); the same search twice is a conflict.
    route("POST", "/users/([^/]+)/alerts") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        val search = request.jsonObject
        val filters = search.get("filters").obj() ?: return@route error(400, "FILTERS_REQUIRED")
        if (db.alerts.any { it.userId == user.id && it.filters == filters }) return@route error(409, "ALERT_ALREADY_EXISTS")
        val section = filters.get("categories").obj()?.ints("category2Ids")?.firstOrNull() ?: 2500
        val alert = Alert(db.newId("alert"), user.id, name(filters, section), section, filters, search.get("sort").obj())
        db.alerts += alert
        ok(dto(alert))
    }

    route("GET", "/users/([^/]+)/alerts/([^/]+)") { _, match ->
        ok(dto(alertOf(match) ?: return@route error(404, "ALERT_NOT_FOUND")))
    }

    route("PATCH", "/users/([^/]+)/alerts/([^/]+)") { request, match ->
        val alert = alertOf(match) ?: return@route error(404, "ALERT_NOT_FOUND")
        if (!update(alert, request.jsonObject)) return@route error(400, "UNKNOWN_FREQUENCY")
        noContent()
    }

    route("PUT", "/users/([^/]+)/alerts/([^/]+)") { request, match ->
        val alert = alertOf(match) ?: return@route error(404, "ALERT_NOT_FOUND")
        if (!update(alert, request.jsonObject)) return@route error(400, "UNKNOWN_FREQUENCY")
        ok(dto(alert))
    }

    route("DELETE", "/users/([^/]+)/alerts/([^/]+)") { _, match ->
        val alert = alertOf(match) ?: return@route error(404, "ALERT_NOT_FOUND")
        db.alerts.remove(alert)
        noContent()
    }

    // The ads that match the alert now, newest first; those published since it was saved are new.
    route("GET", "/users/([^/]+)/alerts/([^/]+)/matches") { _, match ->
        val alert = alertOf(match) ?: return@route error(404, "ALERT_NOT_FOUND")
        val user = db.user(alert.userId)
        ok(mapOf("results" to matches(alert).map { ad ->
            val professional = ad.dealerId != null
            val financing = ad.financedPrice?.let { db.financing(it, 0, null) }
            mapOf(
                "id" to ad.id.toInt(),
                "title" to db.title(ad),
                "url" to db.url("pages/ads/${ad.id}"),
                "price" to mapOfNotNull(
                    "amount" to ad.price, "financedAmount" to ad.financedPrice, "hasTaxes" to professional,
                    "taxTypeId" to (if (professional) 1 else null),
                    "financingInfo" to financing?.let { mapOf("monthlyFee" to it["fee"], "months" to it["terms"], "tin" to it["tin"], "tae" to it["tae"]) },
                ),
                "kilometers" to ad.km,
                "year" to ad.year,
                "locationIds" to (listOf(ad.provinceId) + ad.delivery).distinct(),
                "fuelType" to db.fuel(ad.fuelTypeId),
                "resources" to db.images(ad).map { mapOf("url" to it) },
                "hasPriceDrop" to (ad.previousPrice != null),
                "warranty" to ad.warrantyMonths?.let { mapOf("months" to it, "description" to "$it meses") },
                "publishedDate" to db.local(db.published(ad)),
                "isFavorite" to (user?.favorites?.any { it.adId == ad.id } == true),
                "isReserved" to db.reservations.any { it.adId == ad.id && it.status in setOf("PENDING", "PAYMENT_STARTED", "PAID") },
                "alertData" to mapOf("isNew" to db.published(ad).isAfter(created(alert))),
            )
        }))
    }
}
