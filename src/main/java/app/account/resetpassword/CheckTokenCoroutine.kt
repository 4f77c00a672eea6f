/*
 * Logs in with the reset token, then hands success to RegisterCallbacks case 1 and failure to
 * DispatchLambda case 0.
 */
package app.account.resetpassword

import app.account.register.RegisterCallbacks
import app.filter.state.onFailure
import app.filter.state.onSuccess

internal suspend fun ResetPasswordViewModel.checkIfTokenOk(token: String) {
    val result = checkTokenUseCase.gigyaStrategy.login(token)
    result.onSuccess(RegisterCallbacks(this, 1))
    result.onFailure(DispatchLambda(this, 0))
}
