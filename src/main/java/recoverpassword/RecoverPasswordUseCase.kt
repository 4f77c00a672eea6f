/*
 * Awaits the SDK's resetPassword call and turns its outcome into a Deferred.
 */
package recoverpassword

import app.filter.state.Deferred
import com.oblera.android.gigyasdk.Gigya
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

/** Sends the password-recovery email. */
class RecoverPasswordUseCase(private val gigya: Gigya) {
    suspend fun execute(email: String): Deferred<Unit, Throwable> = try {
        gigya.resetPassword(email).await()
        Deferred.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Deferred.Failure(e)
    }
}
