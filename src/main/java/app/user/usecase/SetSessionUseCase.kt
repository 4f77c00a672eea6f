/*
 * Holds only the session store, which SaveUserUseCase uses to save sessions.
 */
package app.user.usecase

import auth.session.CategoryStore

class SetSessionUseCase(
    val sessionRepository: CategoryStore
)
