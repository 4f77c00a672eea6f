package usecase

import app.filter.state.getOrElse
import app.tracking.AdDetailResult
import auth.LoginUseCase
import com.oblera.android.gigyasdk.Consent

/**
 * Finishes a social sign-up with Gigya: the account info and registration token from the social
 * login, with the user's preferences as consents; the user is then signed in.
 */
class RegisterSocialAccountUseCase(private val loginUseCase: LoginUseCase) {
    suspend operator fun invoke(accountInfo: String, regToken: String, preferences: Map<String, Boolean>): Result<AdDetailResult> =
        runCatching {
            loginUseCase.registerSocial(accountInfo, regToken, preferences.map { Consent(it.key, it.value) }).getOrElse { throw it }
        }
}
