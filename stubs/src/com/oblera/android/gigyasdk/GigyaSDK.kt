// Stand-in for the company's Gigya SDK (not served): each call posts what the user gave to the app's backend (the stub server) under accounts.*, and the answer is the session or the error.
package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Where the SDK talks to: the site's api key, its environment and the accounts endpoint. */
data class GigyaConfig(val apiKey: String, val environment: Environment, val baseUrl: String)

/** Gives the provider sessions Gigya expects for a social network's token. */
fun interface SocialSessionProvider {
    fun providerSessions(token: String): String
}

/** A refused call: Gigya's error code and message, with what a pending social registration or link needs. */
class GigyaException(
    val errorCode: Int,
    override val message: String,
    val regToken: String? = null,
    val email: String? = null,
    val provider: String? = null,
    val validationErrors: List<FieldValidationError> = emptyList(),
) : Exception(message)

class GigyaSDK(
    private val config: GigyaConfig,
    interceptor: Interceptor,
    private val socialSessionProvider: SocialSessionProvider,
) : Gigya {

    private val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
    private val gson = Gson()

    private fun post(method: String, params: Map<String, Any?>): JsonObject {
        val body = gson.toJson(params.filterValues { it != null } + ("apiKey" to config.apiKey))
        val request = Request.Builder()
            .url(config.baseUrl.trimEnd('/') + "/accounts." + method)
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val json = gson.fromJson(response.body?.string().orEmpty().ifEmpty { "{}" }, JsonObject::class.java) ?: JsonObject()
            val errorCode = json.get("errorCode")?.asInt ?: if (response.isSuccessful) 0 else response.code
            if (errorCode != 0) {
                val validationErrors = json.getAsJsonArray("validationErrors")?.map {
                    FieldValidationError.createFromValidationError(gson.fromJson(it, ValidationError::class.java))
                }.orEmpty()
                throw GigyaException(
                    errorCode, json.get("errorMessage")?.asString ?: "Gigya error $errorCode",
                    json.get("regToken")?.asString, json.get("loginID")?.asString, json.get("provider")?.asString,
                    validationErrors,
                )
            }
            return json
        }
    }

    private fun session(method: String, params: Map<String, Any?>): Single<GigyaSession> = Single.fromCallable {
        val json = post(method, params)
        GigyaSession(json.get("UID").asString, json.get("UIDSignature").asString, json.get("signatureTimestamp").asString)
    }.subscribeOn(Schedulers.io())

    private fun call(method: String, params: Map<String, Any?>): Completable =
        Completable.fromAction { post(method, params) }.subscribeOn(Schedulers.io())

    private fun List<Consent>?.asMap() = this?.associate { it.name to it.isGranted }

    override fun login(email: String, password: String) =
        session("login", mapOf("loginID" to email, "password" to password))

    override fun loginGoogleSignIn(providerSessions: String, consents: Boolean, accountPassword: String?, lang: String?) =
        session("notifySocialLogin", mapOf("provider" to "google", "providerSessions" to socialSessionProvider.providerSessions(providerSessions), "consents" to consents, "password" to accountPassword, "lang" to lang))

    override fun registerGoogleSignIn(accountInfo: String, regToken: String, lang: String?, consents: List<Consent>?) =
        session("finalizeRegistration", mapOf("accountInfo" to accountInfo, "regToken" to regToken, "lang" to lang, "consents" to consents.asMap()))

    override fun linkAccounts(regToken: String, loginID: String, password: String) =
        session("linkAccounts", mapOf("regToken" to regToken, "loginID" to loginID, "password" to password))

    override fun register(email: String, password: String, profile: Profile?, data: Map<String, Any>?, consents: List<Consent>?, lang: String?) =
        session("register", mapOf("email" to email, "password" to password, "profile" to profile, "data" to data, "consents" to consents.asMap(), "lang" to lang))

    override fun loginFacebookSignIn(providerSessions: String, consents: Boolean, accountPassword: String?, lang: String?) =
        session("notifySocialLogin", mapOf("provider" to "facebook", "providerSessions" to providerSessions, "consents" to consents, "password" to accountPassword, "lang" to lang))

    override fun resetPassword(email: String, lang: String?) =
        call("resetPassword", mapOf("loginID" to email, "lang" to lang))

    override fun confirmResetPassword(resetPasswordToken: String, newPassword: String, lang: String?) =
        call("resetPassword", mapOf("passwordResetToken" to resetPasswordToken, "newPassword" to newPassword, "lang" to lang))

    override fun magicLinkEmailSend(email: String) = call("auth.magiclink.email.send", mapOf("email" to email))

    override fun magicLinkLogin(vToken: String, code: String) =
        session("auth.magiclink.email.login", mapOf("vToken" to vToken, "code" to code))
}
