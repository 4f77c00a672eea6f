package messaging

import app.filter.state.Deferred
import repository.ContactRepositoryRef
import user.ContactConfigSource

/**
 * Sends a message to the seller of an ad, with the signed-in user's contact data. Fails when
 * nobody is signed in.
 */
class SendMessageUseCase(
    private val contactConfigSource: ContactConfigSource,
    private val contactRepository: ContactRepositoryRef,
) {
    suspend fun send(adId: Int, message: String): Deferred<Unit, Throwable> {
        val contactData = contactConfigSource.contactData()
            ?: return Deferred.Failure(IllegalStateException("Nobody is signed in"))
        return contactRepository.sendContact(adId.toString(), contactData, message)
    }

    suspend operator fun invoke(adId: Int, message: String): Deferred<Unit, Throwable> = send(adId, message)
}
