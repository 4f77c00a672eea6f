package resetpassword

import io.reactivex.Completable

/**
 * Checks a password-reset link's token: a blank token is an expired link.
 */
class CheckTokenInteractor {
    fun checkToken(token: String): Completable =
        Completable.fromAction { check(token.isNotBlank()) { "Empty reset token" } }
}
