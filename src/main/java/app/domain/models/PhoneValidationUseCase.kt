/*
 * Runs SMS phone checks for the signed-in user, passing that user's id as a string plus the phone
 * to the SecureStorage source.
 */
package app.domain.models

import app.filter.state.Deferred
import app.filter.state.getOrDefault
import app.filter.state.fold
import app.filter.state.onError as onLeft
import app.filter.state.onSuccess as onRight
import app.user.usecase.GetLoggedUserUseCase

class PhoneValidationUseCase(
    private val smsValidationApiDataSource: SecureStorage,
    private val getUserLoggedUseCase: GetLoggedUserUseCase,
    ) {

    suspend fun requestVerificationCode(phone: String): Deferred<String?, SMSValidationErrors> {
        var hasLoggedUser = 0
        val loggedUser = getUserLoggedUseCase.getLoggedUser()
        // Here 0 marks no user: it stays 0 when the lookup fails, and the check below then returns
        // NoLoggedUser without calling sendSms.
        loggedUser.onRight { hasLoggedUser = it.user.id }
        loggedUser.onLeft { }
        return if(hasLoggedUser==0) Deferred.Failure(SMSValidationErrors.NoLoggedUser)
        else smsValidationApiDataSource.sendSms(hasLoggedUser.toString(), phone)
    }

    /**
     * Returns false when no user is logged in or when checkSms fails; otherwise it returns the
     * check's own result.
     */
    suspend fun isPhoneVerified(phone: String): Boolean{
        return getUserLoggedUseCase.getLoggedUser().fold(
            ifLeft = {false},
            ifRight = {
                smsValidationApiDataSource.checkSms(it.user.id.toString(),phone).getOrDefault(false)
            }
        )
    }

    /**
     * Same lookup as requestVerificationCode, but this calls requestSms and yields Unit rather
     * than a String.
     */
    suspend fun sendVerificationCode(phone: String): Deferred<Unit, SMSValidationErrors> {
        var hasLoggedUser = 0
        val loggedUser = getUserLoggedUseCase.getLoggedUser()
        loggedUser.onRight { hasLoggedUser = it.user.id }
        loggedUser.onLeft { }
        return if(hasLoggedUser==0) Deferred.Failure(SMSValidationErrors.NoLoggedUser)
        else smsValidationApiDataSource.requestSms(hasLoggedUser.toString(), phone)
    }
}
