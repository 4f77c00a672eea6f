package credentials

import app.account.credentials.SaveCredentialsUseCase
import credentialsrequest.CredentialRequest
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Saves the credentials the user signed in with; the login and sign-up screens hold it. Signing in
 * goes on whether the password manager keeps them or not.
 */
class SaveCredentialsInteractor(private val saveCredentialsUseCase: SaveCredentialsUseCase) {
    fun save(email: String, password: String): Completable = rxCompletable {
        val request = CredentialRequest()
        request.id = email
        request.password = password
        saveCredentialsUseCase.client.save(request)
    }
}
