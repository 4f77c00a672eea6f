package repository

import app.filter.state.Deferred
import contactdata.ContactData
import network.ContactApi
import network.ContactRequestDTO

/**
 * Builds the request of a contact with a seller.
 */
class ContactMapper {
    fun toRequest(contactData: ContactData, message: String): ContactRequestDTO =
        ContactRequestDTO(contactData.name, contactData.email, contactData.phone, message)
}

/**
 * Sends contacts with sellers to the backend.
 */
class ContactRepositoryRef(
    private val api: ContactApi,
    private val mapper: ContactMapper,
) {
    suspend fun sendContact(adId: String, contactData: ContactData, message: String): Deferred<Unit, Throwable> =
        try {
            api.sendContact(adId, mapper.toRequest(contactData, message))
            Deferred.Success(Unit)
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
