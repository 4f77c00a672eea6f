/*
 * Reports login state by resolving the logged user: any success maps to true and any failure to
 * false.
 */
package app.user.usecase

import app.filter.state.getOrElse
import app.filter.state.mapSuccess

class IsUserLoggedUseCase(
    val getLoggedUserUseCase: GetLoggedUserUseCase
) {

    suspend fun isLoggedIn(): Boolean {
        return getLoggedUserUseCase.getLoggedUser()
            .mapSuccess { true }
            .getOrElse { false }
    }
}
