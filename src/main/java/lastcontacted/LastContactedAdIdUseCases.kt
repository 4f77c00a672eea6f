package lastcontacted

import contact.ContactHistoryStorage

/** The id of the ad the user contacted last, or null. */
class GetLastContactedAdIdUseCase(private val storage: ContactHistoryStorage) {
    operator fun invoke(): String? = storage.lastContactedAdId
}

/** Forgets the ad contacted last, so what follows a contact happens once. */
class DeleteLastContactedAdIdUseCase(private val storage: ContactHistoryStorage) {
    operator fun invoke() {
        storage.lastContactedAdId = null
    }
}
