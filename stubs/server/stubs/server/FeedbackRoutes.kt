// Stands in for the app's backend (part webtrust): the questionnaire a buyer gets to rate a seller after contacting them about an ad, and the answers.
package stubs.server

import com.google.gson.JsonElement

fun StubServer.feedbackRoutes() {
    val config = load("feedback").asJsonObject
    val answers = mutableMapOf<String, List<JsonElement>>()

    /** The ad a token ("fb-" user "-" ad) rates, when that user did contact its seller about it. */
    fun adOf(token: String): Ad? {
        val (user, adId) = Regex("fb-([^-]+)-(.+)").matchEntire(token)?.destructured ?: return null
        val ad = db.ads.firstOrNull { it.id == adId } ?: return null
        val mail = db.user(user)?.email ?: return null
        val contacted = db.conversations.any { it.userId == user && it.adId == adId && it.messages.any { m -> m.authorId == user } } ||
            db.records("lead").any { it.values["adId"] == adId && (it.values["email"] as String?).equals(mail, ignoreCase = true) }
        return ad.takeIf { contacted }
    }

    route("GET", "/feedback/([^/]+)/questions") { _, match ->
        val token = match.groupValues[1]
        val ad = adOf(token) ?: return@route error(404, "FEEDBACK_NOT_FOUND", "No hay valoración para este enlace")
        ok(mapOf(
            "itemId" to ad.id, "itemType" to "ad", "status" to mapOf("isOpen" to (token !in answers)),
            "ratingMode" to config.str("ratingMode"), "ratingConfig" to config.get("ratingConfig"),
            "autoSubmit" to mapOf("enabled" to (config.bool("autoSubmit") == true)),
            "steps" to config.array("steps").map { it.asJsonObject }.map { step ->
                step.entrySet().associate { it.key to it.value } + ("links" to mapOf("self" to mapOf("href" to db.url("feedback/$token/questions/${step.str("id")}"))))
            },
            "answers" to answers[token].orEmpty(),
        ))
    }

    // The answers, once: each must answer a question of the questionnaire (or be the overall rating).
    route("POST", "/feedback/([^/]+)/answers") { request, match ->
        val token = match.groupValues[1]
        adOf(token) ?: return@route error(404, "FEEDBACK_NOT_FOUND", "No hay valoración para este enlace")
        if (token in answers) return@route error(409, "FEEDBACK_CLOSED", "Ya has enviado tu valoración")
        val given = request.jsonObject.array("answers")
        val keys = config.array("steps").mapNotNull { it.obj()?.str("feedbackKey") }.toSet() + "rating"
        val unknown = given.mapNotNull { it.obj()?.str("key") }.filter { it !in keys }
        if (given.isEmpty() || unknown.isNotEmpty()) return@route error(422, "INVALID_ANSWERS", "Respuestas no válidas: ${unknown.joinToString()}")
        answers[token] = given
        noContent()
    }
}
