// Stands in for the app's backend (part messaging): a user's conversations about ads, their messages, sending one, reading them, the unread count, the integrations, blocking and reporting a user.
package stubs.server

/**
 * Registers the messaging routes over the conversations, blocks and records kept in db; most of
 * them take the user from the path's first group. A user sees a conversation when they are its
 * userId or its partnerId, and partner() picks the other side, so one conversation serves both
 * buyer and seller. Sending goes through send(): it first returns a message already stored under
 * the same client id, then answers null, turned into 403 BLOCKED, when the partner's blocked set
 * holds the sender. Unread counts the other side's messages not yet read, the same messages that
 * marking read flags. Starting a conversation reuses the one with the same user, ad and partner
 * before making a new one.
 */
fun StubServer.messagingRoutes() {
    val reports = load("reports").asJsonObject

    /** The other side of the conversation for the user: the seller for the buyer, the buyer for the seller. */
    fun partner(c: Conversation, user: String) = if (c.userId == user) c.partnerId else c.userId
    fun conversationsOf(user: String) = db.conversations.filter { it.userId == user || it.partnerId == user }
    fun conversationOf(match: MatchResult) =
        db.conversations.firstOrNull { it.id == match.groupValues[2] && (it.userId == match.groupValues[1] || it.partnerId == match.groupValues[1]) }
    fun unread(c: Conversation, user: String) = c.messages.count { it.authorId != user && !it.read }

    fun conversation(c: Conversation, user: String): Map<String, Any?> {
        val ad = db.ads.firstOrNull { it.id == c.adId }
        val other = partner(c, user)
        val last = c.messages.maxByOrNull { it.timestamp }
        return mapOf(
            "conversationId" to c.id, "itemId" to c.adId, "itemType" to c.itemType,
            "itemName" to ad?.let { db.title(it) }, "itemPrice" to ad?.let { db.euros(it.price) }, "itemImage" to ad?.let { db.images(it).firstOrNull() },
            "partnerId" to other, "partnerName" to db.chatName(other), "partnerAvatarUrl" to db.image("avatars/$other.png"),
            "lastMessagePreview" to last?.let { it.text ?: it.type }, "lastMessageDate" to last?.timestamp,
            "unreadMessages" to unread(c, user), "isAvailable" to (ad != null && !ad.sold && !ad.deleted),
        )
    }

    fun message(c: Conversation, m: Message) = mapOf(
        "messageId" to m.id, "clientId" to m.clientId, "conversationId" to c.id, "authorId" to m.authorId, "text" to m.text,
        // An integration's flow is a page of the partner, here one of this server's pages.
        "type" to m.type, "typeAttributes" to m.typeAttributes?.mapValues { (k, v) -> if (k == "flowUrl") db.url(v) else v },
        "timestamp" to m.timestamp, "read" to m.read,
    )

    /** Adds the message the user sends, once per client id; refused when the other side has blocked the user. */
    fun send(c: Conversation, user: String, clientId: String?, text: String?, type: String, attributes: Map<String, String>?): Message? {
        c.messages.firstOrNull { clientId != null && it.clientId == clientId }?.let { return it }
        if (db.blocked[partner(c, user)]?.contains(user) == true) return null
        return Message(db.newId("message"), clientId, user, text, type, attributes, 0, System.currentTimeMillis(), false).also { c.messages += it }
    }

    route("GET", "/api/hal/([^/]+)/conversations") { _, match ->
        val user = match.groupValues[1]
        ok(mapOf("conversations" to conversationsOf(user).map { conversation(it, user) }.sortedByDescending { it["lastMessageDate"] as Long? ?: 0L }))
    }

    route("GET", "/api/hal/([^/]+)/conversations/([^/]+)/messages") { _, match ->
        val c = conversationOf(match) ?: return@route error(404, "CONVERSATION_NOT_FOUND")
        ok(mapOf("messages" to c.messages.sortedBy { it.timestamp }.map { message(c, it) }))
    }

    // A conversation about an ad with its seller, opened by its first message; the one there is already is used again.
    route("POST", "/api/hal/([^/]+)/conversations") { request, match ->
        val user = match.groupValues[1]
        val body = request.jsonObject
        val ad = db.ad(body.str("itemId").orEmpty()) ?: return@route error(404, "ITEM_NOT_FOUND")
        val partnerId = body.str("partnerId")?.takeIf { it.isNotBlank() } ?: db.sellerChatId(ad)
        if (partnerId == user) return@route error(422, "OWN_ITEM")
        if (db.chatName(partnerId) == null) return@route error(404, "PARTNER_NOT_FOUND")
        val text = body.str("message")?.takeIf { it.isNotBlank() } ?: return@route error(422, "MESSAGE_REQUIRED")
        val c = db.conversations.firstOrNull { it.userId == user && it.adId == ad.id && it.partnerId == partnerId }
            ?: Conversation(db.newId("conversation"), user, ad.id, partnerId, body.str("itemType") ?: "ad").also { db.conversations += it }
        send(c, user, body.str("clientId"), text, "TEXT", null) ?: return@route error(403, "BLOCKED")
        ok(conversation(c, user))
    }

    route("POST", "/api/hal/([^/]+)/conversations/([^/]+)/messages") { request, match ->
        val c = conversationOf(match) ?: return@route error(404, "CONVERSATION_NOT_FOUND")
        val body = request.jsonObject
        val type = body.str("type") ?: "TEXT"
        if (type !in setOf("TEXT", "LOCATION", "INTEGRATION")) return@route error(422, "TYPE_NOT_SUPPORTED")
        val attributes = body.get("typeAttributes").obj()?.entrySet()?.associate { it.key to it.value.asString }
        if (type == "TEXT" && body.str("text").isNullOrBlank()) return@route error(422, "TEXT_REQUIRED")
        val m = send(c, match.groupValues[1], body.str("clientId"), body.str("text"), type, attributes) ?: return@route error(403, "BLOCKED")
        ok(message(c, m))
    }

    route("PUT", "/api/hal/([^/]+)/conversations/([^/]+)/read") { _, match ->
        val c = conversationOf(match) ?: return@route error(404, "CONVERSATION_NOT_FOUND")
        c.messages.filter { it.authorId != match.groupValues[1] }.forEach { it.read = true }
        noContent()
    }

    route("GET", "/api/hal/([^/]+)/unread") { _, match ->
        val user = match.groupValues[1]
        ok(mapOf("unread" to conversationsOf(user).sumOf { unread(it, user) }, "pollingTime" to 30))
    }

    route("GET", "/api/hal/([^/]+)/integrations") { _, _ ->
        ok(db.integrations.map { it.asJsonObject }.map { i ->
            mapOf("name" to i.str("name"), "displayName" to i.str("displayName"), "title" to i.str("title"),
                "iconUrl" to db.image("integrations/${i.str("name")}.png"), "presentationStyle" to i.str("presentationStyle"))
        })
    }

    route("GET", "/api/hal/([^/]+)/blocked_users") { _, match ->
        ok(mapOf("blockedUserIds" to db.blocked[match.groupValues[1]].orEmpty().toList()))
    }

    route("PUT", "/api/hal/([^/]+)/blocked_users/([^/]+)") { _, match ->
        db.blocked.getOrPut(match.groupValues[1]) { mutableSetOf() } += match.groupValues[2]
        noContent()
    }

    route("DELETE", "/api/hal/([^/]+)/blocked_users/([^/]+)") { _, match ->
        db.blocked[match.groupValues[1]]?.remove(match.groupValues[2])
        noContent()
    }

    route("GET", "/api/hal/([^/]+)/report_users/reasons") { request, _ ->
        ok(mapOf("reasons" to reports.get("userReasons"), "locale" to (request.query["locale"] ?: "es_ES")))
    }

    route("POST", "/api/hal/([^/]+)/report_users") { request, match ->
        val body = request.jsonObject
        val reason = body.get("reason").obj()?.str("id")
        if (reports.array("userReasons").none { it.asJsonObject.str("id") == reason }) return@route error(400, "UNKNOWN_REASON")
        if (body.str("reported_user_id").isNullOrBlank()) return@route error(400, "REPORTED_USER_REQUIRED")
        db.record("userReport", "by" to match.groupValues[1], "user" to body.str("reported_user_id"), "item" to body.str("item_id"), "reason" to reason)
        noContent()
    }

    // What the inbox shows of the ads of its conversations.
    route("GET", "/messaging/ad_list") { request, _ ->
        val ids = request.query["ids"].orEmpty().split(',').filter { it.isNotBlank() }
        ok(mapOf("ads" to ids.mapNotNull { db.ad(it) }.map { ad ->
            mapOf("id" to ad.id, "title" to db.title(ad), "price" to db.euros(ad.price), "image" to db.images(ad).firstOrNull(), "available" to !ad.sold)
        }))
    }
}
