package user

import app.model.LoggedUser
import consents.ConsentsManager
import io.reactivex.rxjava3.core.Single
import usecases.LoadUserDetail

/**
 * Reloads the signed-in user's details from the server.
 */
class ForceUpdateUserDetailInteractor(
    private val loadUserDetail: LoadUserDetail,
    val consentsManager: ConsentsManager,
) {
    /** Fails when nobody is signed in. */
    fun execute(): Single<LoggedUser> = loadUserDetail()
}
