// Stands in for the app's backend (part dealers): a dealer's page (contact, address, hours, services, related stores) and its stock.
package stubs.server

/**
 * Registers two GET routes that find the dealer from the path, or answer 404 DEALER_NOT_FOUND. The
 * page takes a day's own hours, else the "weekdays" hours for Monday to Friday. The stock route
 * lists the dealer's listed ads in db.sorted's order.
 */
fun StubServer.dealersRoutes() {
    fun location(dealer: Dealer) = mapOf(
        "street" to dealer.street, "postalCode" to dealer.postalCode, "city" to dealer.city, "province" to db.province(dealer.provinceId),
        "latitude" to dealer.lat, "longitude" to dealer.lng,
    )
    fun stock(dealer: Dealer) = db.sorted(db.listed.filter { it.dealerId == dealer.id }, null)

    route("GET", "/dealers/([^/]+)") { _, match ->
        val dealer = db.dealer(match.groupValues[1]) ?: return@route error(404, "DEALER_NOT_FOUND")
        val days = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
        ok(mapOf(
            "id" to dealer.id, "name" to dealer.name, "logoUrl" to db.image("dealers/${dealer.id}/logo.png"),
            "contact" to mapOf("phone" to dealer.phone, "email" to dealer.email, "web" to dealer.web, "firstName" to dealer.firstName, "lastName" to dealer.lastName, "sellerType" to "professional"),
            "storeImageUrls" to (1..dealer.storeImages).map { db.image("dealers/${dealer.id}/store-$it.png") },
            "location" to location(dealer),
            "pack" to mapOf("type" to dealer.plan),
            "services" to dealer.services,
            "externalPageUrl" to dealer.web?.let { db.url("pages/dealers/${dealer.id}") },
            "schedule" to days.associateWith { day ->
                (dealer.hours[day] ?: dealer.hours["weekdays"].takeIf { days.indexOf(day) < 5 }).orEmpty().map { mapOf("from" to it[0], "to" to it[1]) }
            },
            "moreInformation" to dealer.description,
            "relatedStores" to dealer.relatedStores.mapNotNull { db.dealer(it) }.map { store ->
                mapOf("dealerIdentity" to mapOf("id" to store.id), "dealerName" to store.name, "location" to location(store), "totalResults" to stock(store).size.toString())
            },
        ))
    }

    route("GET", "/dealers/([^/]+)/ads") { _, match ->
        val dealer = db.dealer(match.groupValues[1]) ?: return@route error(404, "DEALER_NOT_FOUND")
        val ads = stock(dealer)
        ok(mapOf("total" to ads.size, "items" to ads.map { ad ->
            mapOf(
                "id" to ad.id, "title" to db.title(ad), "price" to mapOf("amount" to ad.price, "currency" to "EUR"),
                "km" to ad.km, "year" to ad.year, "photos" to db.images(ad), "seller" to mapOf("id" to dealer.id, "name" to dealer.name),
            )
        }))
    }
}
