/*
 * Creates an account in Gigya with the form's terms and newsletter consents, exchanges the
 * returned session for the app's profile through the account API, and builds the user from that
 * profile plus the typed password and opt-in. Errors come back as a Failure value, while
 * cancellation still propagates.
 */
package app.account.usecase

import app.account.model.RegisterData
import app.filter.state.Deferred
import com.oblera.android.gigyasdk.Gigya
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await
import register.RegisterSuccess
import user.UserProfile
import account.user.UserAccountApi
import com.fenlelia.motor.account.gigya.model.GigyaUserProfileRequestDTO
import com.oblera.android.gigyasdk.Consent
import com.oblera.android.gigyasdk.Profile

/**
 * Registers the account with Gigya, then makes the app's user from the Gigya session.
 */
class RegisterRepository(
    private val gigya: Gigya,
    private val userAccountApi: UserAccountApi,
) {
    suspend fun register(data: RegisterData): Deferred<RegisterSuccess, Throwable> = try {
        val consents = listOf(Consent("terms", data.termsAccepted), Consent("newsletter", data.optIn))
        // await suspends on the Rx result, so an Rx error surfaces as an exception caught below.
        val session = gigya.register(data.email, data.password, Profile(firstName = data.name, email = data.email), null, consents).await()
        val profile = userAccountApi.registerLogin(GigyaUserProfileRequestDTO(session.uid, session.signature, session.timestamp))
        val user = UserProfile(
            profile.id, profile.name, profile.lastName, profile.birthDate, profile.gender, profile.email, data.password,
            emptyList(), null, profile.zipCode, profile.phone, mapOf("newsletter" to data.optIn), data.optIn, false,
        )
        Deferred.Success(RegisterSuccess(user))
    } catch (e: CancellationException) {
        // Rethrown first, since the general Exception catch would otherwise swallow cancellation.
        throw e
    } catch (e: Exception) {
        Deferred.Failure(e)
    }
}
