package app.account.resetpassword

import account.user.UserAccountApi
import app.filter.state.Deferred
import com.fenlelia.motor.account.gigya.model.UpdatePasswordRequestDTO

/** Changes a user's password on the user service. */
class PasswordRepository(private val userAccountApi: UserAccountApi) {
    suspend fun updatePassword(username: String, currentPassword: String, newPassword: String): Deferred<Unit, Throwable> = try {
        userAccountApi.updatePassword(username, UpdatePasswordRequestDTO(currentPassword, newPassword))
        Deferred.Success(Unit)
    } catch (e: Exception) {
        Deferred.Failure(e)
    }
}
