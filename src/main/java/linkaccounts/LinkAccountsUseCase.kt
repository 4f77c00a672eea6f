package linkaccounts

import app.filter.state.Deferred
import app.tracking.AdDetailResult
import auth.LoginUseCase

/** Links the social account (its registration token) to the existing account with that email and password. */
class LinkAccountsUseCase(private val loginUseCase: LoginUseCase) {
    suspend fun execute(regToken: String, email: String, password: String): Deferred<AdDetailResult, Throwable> =
        loginUseCase.linkAccounts(regToken, email, password)
}
