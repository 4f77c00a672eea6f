package auth

import app.filter.state.Deferred
import app.model.LoggedUser
import app.tracking.AdDetailResult
import app.user.usecase.SaveUserUseCase
import account.user.UserAccountApi
import com.fenlelia.motor.account.gigya.model.GigyaUserProfileRequestDTO
import com.oblera.android.gigyasdk.Consent
import com.oblera.android.gigyasdk.Gigya
import com.oblera.android.gigyasdk.GigyaException
import com.oblera.android.gigyasdk.GigyaSession
import account.errors.LinkAccountsRequiredException
import account.errors.SocialLoginRequiredException
import coches.net.user.models.AccountDisabledException
import coches.net.user.models.AccountLockedOutException
import coches.net.user.models.CaptchaRequiredException
import coches.net.user.models.IncorrectLoginException
import coches.net.user.models.OldPasswordException
import coches.net.user.models.ServerErrorException
import coches.net.user.models.UnknownAccountException
import coches.net.user.models.UnverifiedAccountException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

/**
 * Signs in through Gigya, then exchanges the Gigya session for the app's user and saves both.
 */
class LoginUseCase(
    private val gigya: Gigya,
    private val userAccountApi: UserAccountApi,
    private val saveUserUseCase: SaveUserUseCase,
) {
    /** Google sign-in with the token Google Sign-In gave; consents and password only for a new account. */
    suspend fun socialLogin(token: String, consents: List<Consent>?, password: String?): Deferred<AdDetailResult, Throwable> =
        signIn { gigya.loginGoogleSignIn(token, consents != null, password).await() }

    /** Email and password sign-in. */
    suspend fun login(email: String, password: String): Deferred<AdDetailResult, Throwable> =
        signIn { gigya.login(email, password).await() }

    /** Links the social login (its registration token) to the existing account, and signs in with it. */
    suspend fun linkAccounts(regToken: String, email: String, password: String): Deferred<AdDetailResult, Throwable> =
        signIn { gigya.linkAccounts(regToken, email, password).await() }

    /** Finishes a social sign-up with the accepted consents, and signs in with the new account. */
    suspend fun registerSocial(accountInfo: String, regToken: String, consents: List<Consent>): Deferred<AdDetailResult, Throwable> =
        signIn { gigya.registerGoogleSignIn(accountInfo, regToken, consents = consents).await() }

    /** Signs in with a link's token (magic link or password reset), the token being "vToken:code". */
    suspend fun login(token: String): Deferred<AdDetailResult, Throwable> =
        signIn { gigya.magicLinkLogin(token.substringBefore(':'), token.substringAfter(':', "")).await() }

    private suspend fun signIn(gigyaLogin: suspend () -> GigyaSession): Deferred<AdDetailResult, Throwable> =
        try {
            val session = gigyaLogin()
            val profile = userAccountApi.registerLogin(GigyaUserProfileRequestDTO(session.uid, session.signature, session.timestamp))
            val user = LoggedUser(
                profile.id, profile.email, profile.name, profile.lastName, profile.phone, profile.zipCode,
                profile.gender, profile.birthDate, profile.avatarUrl,
            )
            val result = AdDetailResult(user, session.signature, session.uid)
            saveUserUseCase.saveUser(result)
            Deferred.Success(result)
        } catch (e: GigyaException) {
            Deferred.Failure(e.toLoginError())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Deferred.Failure(e)
        }

    /** Gigya's error codes as the sign-in screens tell them apart. */
    private fun GigyaException.toLoginError(): Throwable = when (errorCode) {
        206001 -> SocialLoginRequiredException(email, regToken)
        403043 -> LinkAccountsRequiredException(provider, email, regToken)
        403042 -> IncorrectLoginException()
        403047 -> UnknownAccountException()
        403120 -> AccountLockedOutException()
        403041 -> AccountDisabledException()
        206002 -> UnverifiedAccountException()
        401020 -> CaptchaRequiredException()
        401030 -> OldPasswordException()
        500001 -> ServerErrorException()
        else -> this
    }
}
