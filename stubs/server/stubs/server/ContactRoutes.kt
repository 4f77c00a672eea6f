// Stands in for the app's backend (part contact): the leads a buyer sends an ad's seller (a message, or a call asked for) and the dealers' last call.
package stubs.server

fun StubServer.contactRoutes() {
    class LastCall(val id: String, val adId: String, val makeId: Int, val userId: String, val dealerId: String, val email: String)
    val lastCalls = mutableListOf<LastCall>()
    val phone = Regex("[6789]\\d{8}")
    val email = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    // A message to the seller: recorded as a lead of the ad.
    route("POST", "/ads/([^/]+)/contact") { request, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        val body = request.jsonObject
        when {
            body.str("name").isNullOrBlank() -> return@route error(422, "NAME_REQUIRED")
            !email.matches(body.str("email").orEmpty()) -> return@route error(422, "EMAIL_NOT_VALID")
            body.str("phone")?.takeIf { it.isNotBlank() }?.let { !phone.matches(it.filter(Char::isDigit).takeLast(9)) } == true -> return@route error(422, "PHONE_NOT_VALID")
            body.str("message").isNullOrBlank() -> return@route error(422, "MESSAGE_REQUIRED")
        }
        db.record("lead", "adId" to ad.id, "seller" to db.sellerChatId(ad), "name" to body.str("name"), "email" to body.str("email"),
            "phone" to body.str("phone"), "message" to body.str("message"))
        noContent()
    }

    // A call back asked for: recorded as a lead of the ad with the number.
    route("POST", "/ads/([^/]+)/contact/phone") { request, match ->
        val ad = db.ad(match.groupValues[1]) ?: return@route error(404, "AD_NOT_FOUND")
        val number = request.jsonObject.str("phone").orEmpty().filter(Char::isDigit).takeLast(9)
        if (!phone.matches(number)) return@route error(422, "PHONE_NOT_VALID")
        db.record("callback", "adId" to ad.id, "seller" to db.sellerChatId(ad), "phone" to number)
        noContent()
    }

    /** Refuses a last call the ad or the buyer can't have: the code the app tells apart, or null when it may go. */
    fun refusal(ad: Ad?, userId: String, mail: String): StubServer.Response? = when {
        ad == null -> error(404, "AD_NOT_FOUND")
        ad.dealerId == null -> error(422, "ORIGIN_NOT_SUITABLE_FOR_LC")
        db.dealer(ad.dealerId) == null -> error(404, "DEALER_NOT_FOUND")
        lastCalls.any { it.adId == ad.id && it.userId == userId } -> error(409, "LASTCALL_ALREADY_EXISTS")
        db.records("lead").any { it.values["seller"] == "pro-${ad.dealerId}" && (it.values["email"] as String?).equals(mail, ignoreCase = true) } ->
            error(409, "DEALER_ALREADY_CONTACTED")
        else -> null
    }

    fun lastCall(ad: Ad, dealerId: String, user: String, mail: String) =
        LastCall(db.newId("lastcall"), ad.id, ad.makeId, user, dealerId, mail).also { lastCalls += it }

    // The dealer of the ad calls the buyer back.
    route("POST", "/v1/lastcall") { request, _ ->
        val body = request.jsonObject
        val ad = db.ad(body.str("adId").orEmpty())
        val user = body.str("userId").orEmpty()
        val mail = body.str("email").orEmpty()
        refusal(ad, user, mail)?.let { return@route it }
        ok(mapOf("id" to lastCall(ad!!, ad.dealerId!!, user, mail).id))
    }

    // The dealer of the ad and another one selling the same model (or make) call the buyer back.
    route("POST", "/v1/lastcall/multiple") { request, _ ->
        val body = request.jsonObject
        val ad = db.ad(body.str("adId").orEmpty())
        val user = body.str("userId").orEmpty()
        val mail = body.str("email").orEmpty()
        refusal(ad, user, mail)?.let { return@route it }
        val other = db.listed.filter { it.dealerId != null && it.dealerId != ad!!.dealerId && it.makeId == ad.makeId }
            .sortedBy { if (it.modelId == ad!!.modelId) 0 else 1 }.firstOrNull()
        val calls = listOfNotNull(lastCall(ad!!, ad.dealerId!!, user, mail), other?.let { lastCall(ad, it.dealerId!!, user, mail) })
        val provinces = calls.mapNotNull { db.dealer(it.dealerId)?.provinceId }.toSet()
        ok(mapOf("numberOfCreatedLastCalls" to calls.size, "areDealersFar" to (provinces.size > 1)))
    }

    // The last call a dealer offers the buyer on its new and km 0 cars of the make, until the buyer has answered it; none gives an empty answer.
    route("GET", "/v1/makes/([^/]+)/user/([^/]+)/ad/([^/]+)/lastcall") { _, match ->
        val (make, user, adId) = match.destructured
        val ad = db.ad(adId)?.takeIf { it.dealerId != null && it.offerTypeId != 0 && it.makeId.toString() == make }
        ok(mapOfNotNull("status" to "OPEN".takeIf { ad != null && lastCalls.none { it.adId == adId && it.userId == user } }))
    }

    route("GET", "/v1/makes/([^/]+)/user/([^/]+)/lastcall") { _, match ->
        val (first, user) = match.destructured
        val call = lastCalls.lastOrNull { it.userId == user && (it.adId == first || it.makeId.toString() == first) }
        ok(mapOfNotNull("id" to call?.id, "status" to call?.let { "PENDING" }))
    }
}
