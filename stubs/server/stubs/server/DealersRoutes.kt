// Stands in for the app's backend (part dealers): a dealer's page (contact, address, hours, services, related stores) and its stock.
package stubs.server

fun StubServer.dealersRoutes() {
    fun location(d: Dealer) = mapOf(
        "street" to d.street, "postalCode" to d.postalCode, "city" to d.city, "province" to db.province(d.provinceId),
        "latitude" to d.lat, "longitude" to d.lng,
    )
    fun stock(d: Dealer) = db.sorted(db.listed.filter { it.dealerId == d.id }, null)

    route("GET", "/dealers/([^/]+)") { _, match ->
        val d = db.dealer(match.groupValues[1]) ?: return@route error(404, "DEALER_NOT_FOUND")
        val days = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
        ok(mapOf(
            "id" to d.id, "name" to d.name, "logoUrl" to db.image("dealers/${d.id}/logo.png"),
            "contact" to mapOf("phone" to d.phone, "email" to d.email, "web" to d.web, "firstName" to d.firstName, "lastName" to d.lastName, "sellerType" to "professional"),
            "storeImageUrls" to (1..d.storeImages).map { db.image("dealers/${d.id}/store-$it.png") },
            "location" to location(d),
            "pack" to mapOf("type" to d.plan),
            "services" to d.services,
            "externalPageUrl" to d.web?.let { db.url("pages/dealers/${d.id}") },
            "schedule" to days.associateWith { day ->
                (d.hours[day] ?: d.hours["weekdays"].takeIf { days.indexOf(day) < 5 }).orEmpty().map { mapOf("from" to it[0], "to" to it[1]) }
            },
            "moreInformation" to d.description,
            "relatedStores" to d.relatedStores.mapNotNull { db.dealer(it) }.map { store ->
                mapOf("dealerIdentity" to mapOf("id" to store.id), "dealerName" to store.name, "location" to location(store), "totalResults" to stock(store).size.toString())
            },
        ))
    }

    route("GET", "/dealers/([^/]+)/ads") { _, match ->
        val d = db.dealer(match.groupValues[1]) ?: return@route error(404, "DEALER_NOT_FOUND")
        val ads = stock(d)
        ok(mapOf("total" to ads.size, "items" to ads.map { ad ->
            mapOf(
                "id" to ad.id, "title" to db.title(ad), "price" to mapOf("amount" to ad.price, "currency" to "EUR"),
                "km" to ad.km, "year" to ad.year, "photos" to db.images(ad), "seller" to mapOf("id" to d.id, "name" to d.name),
            )
        }))
    }
}
