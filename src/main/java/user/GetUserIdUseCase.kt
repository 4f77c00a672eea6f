package user

import auth.session.CategoryStore

/** The signed-in user's id, or null when nobody is signed in. */
class GetUserIdUseCase(private val sessionStore: CategoryStore) {
    suspend fun getUserId(): String? = sessionStore.getUserId()
}
