// Stands in for the app's backend (part favorites): a user's favourite ads, adding and removing one.
package stubs.server

/** A favourite ad as the favourites list shows it (FavoriteAdDTO). */
fun Db.favorite(ad: Ad): Map<String, Any?> {
    val professional = ad.dealerId != null
    val financing = ad.financedPrice?.let { financing(it, 0, null) }
    return mapOf(
        "id" to ad.id.toInt(),
        "title" to title(ad),
        "price" to ad.price.toString(),
        "priceValue" to ad.price,
        "taxTypeCode" to (if (professional) 1 else 0),
        "isProfessional" to professional,
        "isDeductible" to professional,
        "mileage" to ad.km,
        "fuelType" to fuel(ad.fuelTypeId),
        "equipment" to ad.equipment,
        "location" to province(ad.provinceId),
        "year" to ad.year,
        "dropDate" to ad.previousPrice?.let { day(published(ad)) },
        "priceDrop" to ad.previousPrice?.let { mapOf("amount" to it - ad.price) },
        "financing" to ad.financedPrice?.let {
            mapOf("min" to it, "max" to ad.price, "rate" to financing!!["tin"], "months" to financing["terms"], "label" to "Financiado")
        },
        "data" to mapOf(
            "active" to (!ad.sold && !ad.deleted),
            "label" to buildMap {
                if (ad.financedPrice != null) put("financing", "Financiado")
                if (ad.delivery.size > 1) put("multiProvince", ad.delivery.joinToString(", ") { province(it) })
            },
        ),
    )
}

fun StubServer.favoritesRoutes() {
    route("GET", "/users/([^/]+)/favorites") { _, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        ok(mapOf("items" to user.favorites.mapNotNull { f -> db.ads.firstOrNull { it.id == f.adId }?.let { db.favorite(it) } }))
    }

    // Adds the ad, or changes what its alerts tell ("data": "all", "unknown" or the chosen ones joined by colons).
    route("PUT", "/users/([^/]+)/favorites/([^/]+)") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        val ad = db.ad(match.groupValues[2]) ?: return@route error(404, "AD_NOT_FOUND")
        val data = request.form["data"] ?: "unknown"
        user.favorites.firstOrNull { it.adId == ad.id }?.let { it.data = data } ?: user.favorites.add(0, Favorite(ad.id, data))
        noContent()
    }

    route("DELETE", "/users/([^/]+)/favorites/([^/]+)") { _, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(403, "NOT_LOGGED_IN")
        if (!user.favorites.removeIf { it.adId == match.groupValues[2] }) return@route error(404, "NOT_A_FAVORITE")
        noContent()
    }
}
