package login

import app.filter.state.getOrElse
import app.tracking.AdDetailResult
import auth.LoginUseCase
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/** Signs the user in with email and password; the login screen holds it. */
class LoginInteractor(private val loginUseCase: LoginUseCase) {
    fun login(email: String, password: String): Single<AdDetailResult> =
        rxSingle { loginUseCase.login(email, password).getOrElse { throw it } }
}
