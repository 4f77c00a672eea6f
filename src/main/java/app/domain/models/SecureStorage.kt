package app.domain.models

import app.filter.state.Deferred
import com.google.gson.Gson
import com.google.gson.JsonObject
import network.NetworkError
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's phone verification by SMS. */
interface SmsValidationApi {
    /** Sends a code by SMS to the phone; answers the name of the code sent. */
    @POST("/users/{userId}/phone/sms")
    suspend fun sendSms(@Path("userId") userId: String, @Body body: Map<String, String>): JsonObject

    @GET("/users/{userId}/phone/verified")
    suspend fun checkSms(@Path("userId") userId: String, @Query("phone") phone: String): JsonObject

    /** Checks the code the user typed. */
    @POST("/users/{userId}/phone/verify")
    suspend fun requestSms(@Path("userId") userId: String, @Body body: Map<String, String>): JsonObject
}

/**
 * The phone verification data source: each call's answer, or why it failed (no connection, the
 * backend's refusal with its code and attempts left, anything else).
 */
class SecureStorage(private val api: SmsValidationApi, private val gson: Gson) {

    suspend fun sendSms(userId: String, phone: String): Deferred<String?, SMSValidationErrors> =
        call { api.sendSms(userId, mapOf("phone" to phone)).get("codeName")?.takeUnless { it.isJsonNull }?.asString }

    suspend fun checkSms(userId: String, phone: String): Deferred<Boolean, SMSValidationErrors> =
        call { api.checkSms(userId, phone).get("verified")?.asBoolean ?: false }

    suspend fun requestSms(userId: String, code: String): Deferred<Unit, SMSValidationErrors> =
        call { api.requestSms(userId, mapOf("code" to code)) }

    private suspend fun <T> call(request: suspend () -> T): Deferred<T, SMSValidationErrors> = try {
        Deferred.Success(request())
    } catch (e: HttpException) {
        val body = runCatching { gson.fromJson(e.response()?.errorBody()?.string(), JsonObject::class.java) }.getOrNull()
        if (body?.has("errorCode") == true) {
            Deferred.Failure(
                SMSValidationErrors.VerificationError(
                    body.get("errorCode").asInt,
                    body.get("errorCodeName")?.asString.orEmpty(),
                    body.get("remainingAttempts")?.takeUnless { it.isJsonNull }?.asInt,
                )
            )
        } else {
            Deferred.Failure(SMSValidationErrors.UnknownError)
        }
    } catch (e: NetworkError) {
        Deferred.Failure(SMSValidationErrors.NetworkError)
    } catch (e: java.io.IOException) {
        Deferred.Failure(SMSValidationErrors.NetworkError)
    } catch (e: Exception) {
        Deferred.Failure(SMSValidationErrors.UnknownError)
    }
}
