package app.account.credentials

import android.content.Context
import app.filter.state.Deferred
import credentials.SaveResult
import credentialsrequest.CredentialRequest

/**
 * The device's password manager. Smart Lock is not in this Play services version, so nothing is
 * saved and the save fails without anything for the user to confirm.
 */
class CredentialsClient(private val context: Context) {
    suspend fun save(request: CredentialRequest): Deferred<Unit, SaveResult> = Deferred.Failure(SaveResult.Failure(null))
}
