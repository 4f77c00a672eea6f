/*
 * Validates an email through the data source, giving Success(Unit) when it passes and
 * Failure(GenericError) for either error case.
 */
package app.domain.models

import app.filter.state.Deferred
import app.filter.state.fold

class EmailValidationUseCase(private val userEmailDataSource: UserEmailDataSource) {
    suspend fun validateEmail(email: String): Deferred<Unit, TechFileContract> {
        return userEmailDataSource.checkEmail(email).fold(
            ifLeft = {
                when (it) {
                    // The when has no else branch, so each new TechFileContract case needs a
                    // branch here before this compiles.
                    TechFileContract.GenericError -> Deferred.Failure(it)
                    // Every other error is reported as the generic one
                    TechFileContract.OtherError -> Deferred.Failure(TechFileContract.GenericError)
                }
            },
            ifRight = { Deferred.Success(Unit) }
        )
    }
}
