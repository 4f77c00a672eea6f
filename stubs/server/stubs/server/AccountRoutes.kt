// Stands in for the app's backend (part account): the accounts service the sign-in SDK talks to (login, registration, social sign-in, password reset, magic link) and the user's profile, password, consents, avatar, data copy and deletion.
package stubs.server

import com.google.gson.JsonObject
import java.security.MessageDigest

fun StubServer.accountRoutes() {
    class Pending(val token: String, val email: String, val provider: String)
    val sessions = db.sessions
    val pending = mutableListOf<Pending>()
    val resetTokens = mutableMapOf<String, String>() // token → user id
    val magicLinks = mutableMapOf<String, Pair<String, String>>() // vToken → (code, user id)
    val failures = mutableMapOf<String, Int>()
    val email = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    fun hash(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    fun session(user: User): StubServer.Response {
        val timestamp = db.now.toEpochSecond().toString()
        // Unlike the real accounts service, which signs the timestamp and UID with HMAC-SHA1 under
        // the site's secret and sends the result in Base64, this stub's signature is a SHA-256 hex
        // digest of the uid, the timestamp and the number of sessions so far; /registerLogin
        // checks it only by looking it up in sessions.
        val signature = hash("${user.uid}:$timestamp:${sessions.size}")
        sessions[signature] = user.uid
        // Unlike a successful login on the real accounts service, the answer carries no
        // sessionInfo with a session token and secret, only the error code, UID and signature
        // fields.
        return ok(mapOf("errorCode" to 0, "UID" to user.uid, "UIDSignature" to signature, "signatureTimestamp" to timestamp))
    }

    fun refuse(code: Int, message: String, vararg extra: Pair<String, Any?>) =
        ok(mapOf<String, Any?>("errorCode" to code, "errorMessage" to message, "statusCode" to code / 1000) + extra)

    fun validation(code: Int, field: String, message: String) =
        refuse(400009, "Validation error", "validationErrors" to listOf(mapOf("errorCode" to code, "fieldName" to field, "message" to message)))

    fun newUser(mail: String, password: String, name: String?, lastName: String?, social: String?): User {
        val id = ((db.users.maxOfOrNull { it.id.toInt() } ?: 500) + 1).toString()
        return User(id, "uid-$id", mail, password, name, lastName).also { u -> social?.let { u.social += it }; db.users += u }
    }

    fun profile(user: User) = mapOf(
        "id" to user.id.toInt(), "email" to user.email, "name" to user.name, "lastName" to user.lastName, "phone" to user.phone,
        "zipCode" to user.zipCode, "gender" to user.gender, "birthDate" to user.birthDate,
        "avatarUrl" to (if (user.avatar) db.image("avatars/${user.id}.png") else null),
    )

    fun pendingRegistration(mail: String, provider: String) = Pending(db.newId("reg"), mail, provider).also { pending += it }

    // The accounts service: one method a call, its parameters in a JSON body, its errors as Gigya's error codes.
    route("POST", "/accounts\\.(.+)") { request, match ->
        val params: JsonObject = request.jsonObject
        when (match.groupValues[1]) {
            "login" -> {
                val user = db.userByEmail(params.str("loginID"))
                when {
                    user == null -> refuse(403042, "Invalid LoginID")
                    (failures[user.id] ?: 0) >= 5 -> refuse(403120, "Account temporarily locked out")
                    user.password != params.str("password") -> { failures[user.id] = (failures[user.id] ?: 0) + 1; refuse(403042, "Invalid LoginID") }
                    else -> { failures.remove(user.id); session(user) }
                }
            }
            "register" -> {
                val mail = params.str("email").orEmpty().trim()
                val password = params.str("password").orEmpty()
                val profile = params.get("profile").obj()
                when {
                    !email.matches(mail) -> validation(400006, "email", "El email no es válido")
                    db.userByEmail(mail) != null -> validation(400003, "email", "Ya hay una cuenta con este email")
                    password.length < 8 -> validation(400006, "password", "La contraseña debe tener al menos 8 caracteres")
                    else -> session(newUser(mail, password, profile?.str("firstName"), profile?.str("lastName"), null))
                }
            }
            "notifySocialLogin" -> {
                val provider = params.str("provider").orEmpty()
                val mail = email.find(params.str("providerSessions").orEmpty())?.value
                val user = db.userByEmail(mail)
                when {
                    mail == null -> refuse(401030, "Invalid provider session")
                    user != null && provider in user.social -> session(user)
                    user != null && params.str("password") == user.password -> { user.social += provider; session(user) }
                    user != null -> refuse(403043, "Login identifier exists", "regToken" to pendingRegistration(mail, provider).token, "loginID" to mail, "provider" to provider)
                    params.bool("consents") == true -> session(newUser(mail, params.str("password") ?: hash(mail).take(12), null, null, provider))
                    else -> refuse(206001, "Account pending registration", "regToken" to pendingRegistration(mail, provider).token, "loginID" to mail)
                }
            }
            "finalizeRegistration" -> {
                val registration = pending.firstOrNull { it.token == params.str("regToken") }
                when {
                    registration == null -> refuse(403002, "Invalid regToken")
                    db.userByEmail(registration.email) != null -> refuse(403043, "Login identifier exists", "regToken" to registration.token, "loginID" to registration.email)
                    else -> {
                        pending.remove(registration)
                        val info = runCatching { com.google.gson.JsonParser.parseString(params.str("accountInfo").orEmpty()).obj() }.getOrNull()
                        session(newUser(registration.email, hash(registration.token).take(12), info?.str("firstName"), info?.str("lastName"), registration.provider))
                    }
                }
            }
            "linkAccounts" -> {
                val registration = pending.firstOrNull { it.token == params.str("regToken") }
                val user = db.userByEmail(params.str("loginID"))
                when {
                    registration == null -> refuse(403002, "Invalid regToken")
                    user == null || user.password != params.str("password") -> refuse(403042, "Invalid LoginID")
                    else -> { pending.remove(registration); user.social += registration.provider; session(user) }
                }
            }
            "resetPassword" -> {
                val token = params.str("passwordResetToken")
                if (token != null) {
                    val user = db.user(resetTokens[token])
                    val password = params.str("newPassword").orEmpty()
                    when {
                        user == null -> refuse(403025, "Invalid or expired token")
                        password.length < 8 -> validation(400006, "newPassword", "La contraseña debe tener al menos 8 caracteres")
                        else -> { user.password = password; resetTokens.remove(token); failures.remove(user.id); ok(mapOf("errorCode" to 0)) }
                    }
                } else {
                    val user = db.userByEmail(params.str("loginID")) ?: return@route refuse(403047, "Login ID does not exist")
                    val issued = db.newId("reset")
                    resetTokens[issued] = user.id
                    // The e-mail links to the site's sign-in with the reset token, which the app opens.
                    db.record("passwordResetEmail", "email" to user.email, "token" to issued,
                        "link" to "https://wheels.example/app/login?pwrt=$issued&email=${user.email}")
                    ok(mapOf("errorCode" to 0))
                }
            }
            "auth.magiclink.email.send" -> {
                val user = db.userByEmail(params.str("email")) ?: return@route refuse(403047, "Login ID does not exist")
                val vToken = db.newId("vtoken")
                val code = hash(vToken).filter(Char::isDigit).take(6).padEnd(6, '0')
                magicLinks[vToken] = code to user.id
                db.record("magicLinkEmail", "email" to user.email, "vToken" to vToken, "code" to code)
                ok(mapOf("errorCode" to 0, "vToken" to vToken))
            }
            "auth.magiclink.email.login" -> {
                // A password-reset e-mail's token signs its user in as well; it has no code.
                val link = magicLinks[params.str("vToken")] ?: resetTokens[params.str("vToken")]?.let { "" to it }
                val user = db.user(link?.second)
                if (link == null || user == null || link.first != params.str("code")) refuse(403042, "Invalid code")
                else { magicLinks.remove(params.str("vToken")); session(user) }
            }
            else -> refuse(400096, "Method not supported")
        }
    }

    // The app's user for a session the accounts service gave.
    route("POST", "/registerLogin") { request, _ ->
        val body = request.jsonObject
        val uid = sessions[body.str("signature")]?.takeIf { it == body.str("uid") } ?: return@route error(401, "INVALID_SESSION")
        ok(profile(db.users.first { it.uid == uid && !it.deleted }))
    }

    route("GET", "/user/([^/]+)") { _, match -> ok(profile(db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND"))) }

    route("PUT", "/user/([^/]+)") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        val body = request.jsonObject
        body.str("phone")?.takeIf { it.isNotBlank() && !Regex("[6789]\\d{8}").matches(it.filter(Char::isDigit).takeLast(9)) }?.let { return@route error(422, "PHONE_NOT_VALID") }
        body.str("zipCode")?.takeIf { it.isNotBlank() && !Regex("\\d{5}").matches(it) }?.let { return@route error(422, "ZIP_CODE_NOT_VALID") }
        body.str("name")?.let { user.name = it }
        body.str("lastName")?.let { user.lastName = it }
        body.str("phone")?.let { user.phone = it }
        body.str("zipCode")?.let { user.zipCode = it }
        body.str("gender")?.let { user.gender = it }
        body.str("birthDate")?.let { user.birthDate = it }
        ok(profile(user))
    }

    route("GET", "/users/exists") { request, _ -> ok(mapOf("exists" to (db.userByEmail(request.query["email"]) != null))) }

    // A copy of the user's data, sent by e-mail: a first request is being prepared; asked again, the answer is when it was asked.
    route("POST", "/user/([^/]+)/takeout") { _, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        db.records("takeout").firstOrNull { it.values["user"] == user.id }?.let {
            return@route ok(mapOf("status" to "SENT", "requestedAt" to it.values["at"]))
        }
        db.record("takeout", "user" to user.id, "at" to db.iso(db.now))
        ok(mapOf("status" to "IN_PROGRESS", "requestedAt" to db.iso(db.now)))
    }

    // The account goes, with its ads and alerts.
    route("DELETE", "/user/([^/]+)") { _, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        user.deleted = true
        db.ads.filter { it.userId == user.id }.forEach { it.deleted = true }
        db.alerts.removeIf { it.userId == user.id }
        noContent()
    }

    // A new password, given the current one or the token of a reset e-mail; the user by id or by e-mail.
    route("PUT", "/users/([^/]+)/password") { request, match ->
        val user = db.user(match.groupValues[1]) ?: db.userByEmail(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        val body = request.jsonObject
        val current = body.str("password")
        if (current != user.password && resetTokens[current] != user.id) return@route error(401, "WRONG_PASSWORD")
        val password = body.str("newPassword").orEmpty()
        if (password.length < 8) return@route error(422, "PASSWORD_TOO_SHORT")
        user.password = password
        resetTokens.remove(current)
        val token = hash("${user.uid}:$password")
        ok(mapOf("userId" to user.id.toInt(), "token" to token, "authenticationToken" to token.take(32)))
    }

    // Proving a phone by SMS: a code is sent (its name shown beside the field), then typed back; three wrong codes end the attempt.
    class Sms(val phone: String, val code: String, val name: String, var attempts: Int = 3)
    val sms = mutableMapOf<String, Sms>()
    fun smsError(status: Int, code: Int, name: String, remaining: Int? = null) =
        StubServer.Response(status, db.gson.toJson(mapOfNotNull("errorCode" to code, "errorCodeName" to name, "remainingAttempts" to remaining)))

    route("POST", "/users/([^/]+)/phone/sms") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        val phone = request.jsonObject.str("phone").orEmpty().filter(Char::isDigit).takeLast(9)
        if (!Regex("[67]\\d{8}").matches(phone)) return@route smsError(422, 1, "INVALID_PHONE")
        val name = "SMS-${db.newId("code").substringAfter('-')}"
        val code = hash("$name:$phone").filter(Char::isDigit).take(4).padEnd(4, '0')
        sms[user.id] = Sms(phone, code, name)
        db.record("smsSent", "user" to user.id, "phone" to phone, "code" to code, "codeName" to name)
        ok(mapOf("codeName" to name))
    }

    route("GET", "/users/([^/]+)/phone/verified") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        val phone = request.query["phone"].orEmpty().filter(Char::isDigit).takeLast(9)
        ok(mapOf("verified" to (phone.isNotEmpty() && user.verifiedPhone == phone)))
    }

    route("POST", "/users/([^/]+)/phone/verify") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        val pending = sms[user.id]?.takeIf { it.attempts > 0 } ?: return@route smsError(409, 3, "NO_CODE_SENT", 0)
        val code = request.jsonObject.str("code").orEmpty().trim()
        if (code != pending.code) {
            pending.attempts--
            return@route smsError(422, 2, if (pending.attempts > 0) "WRONG_CODE" else "TOO_MANY_ATTEMPTS", pending.attempts)
        }
        sms.remove(user.id)
        user.verifiedPhone = pending.phone
        user.verifiedCode = code
        user.phone = pending.phone
        ok(mapOf("verified" to true, "phone" to pending.phone))
    }

    route("PUT", "/users/([^/]+)/consents") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        val consents = request.jsonObject.get("consents").obj() ?: return@route error(400, "CONSENTS_REQUIRED")
        consents.entrySet().forEach { (k, v) -> user.consents[k] = v.asBoolean }
        noContent()
    }

    route("POST", "/users/([^/]+)/avatar") { request, match ->
        val user = db.user(match.groupValues[1]) ?: return@route error(404, "USER_NOT_FOUND")
        if (request.body.isEmpty()) return@route error(422, "IMAGE_REQUIRED")
        user.avatar = true
        ok(mapOf("url" to db.image("avatars/${user.id}.png")))
    }
}
