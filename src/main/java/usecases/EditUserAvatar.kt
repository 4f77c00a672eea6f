/*
 * Uploads a picture from a file path and returns the signed-in user with the new avatar url,
 * bridging the callback-based upload into a coroutine inside an Rx Single.
 */
package usecases

import app.model.LoggedUser
import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.resume
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.suspendCancellableCoroutine

/** Saves a new profile picture (the picture file's path); the profile screen holds it. */
class EditUserAvatar(private val userRepository: UserDetailRepositoryHolder) {
    operator fun invoke(path: String): Single<LoggedUser> = rxSingle {
        val user = checkNotNull(userRepository.userFlow.value) { "No signed-in user" }
        // Suspends until the upload callback delivers the url. A null url fails the Single with
        // "Picture upload failed".
        val url = suspendCancellableCoroutine<String?> { continuation ->
            userRepository.uploadPicture(path) { url -> continuation.resume(url) }
        }
        val updated = user.copy(avatarUrl = checkNotNull(url) { "Picture upload failed" })
        userRepository.observeUserDetail(updated)
        updated
    }
}
