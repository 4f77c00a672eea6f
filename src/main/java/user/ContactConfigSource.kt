package user

import app.domain.models.UserSessionProvider
import contactdata.ContactData

/**
 * The contact data a message to a seller goes out with: the signed-in user's.
 */
class ContactConfigSource(private val userSessionProvider: UserSessionProvider) {
    /** Null when nobody is signed in. */
    fun contactData(): ContactData? = userSessionProvider.getSession()?.let { user ->
        ContactData(
            name = listOfNotNull(user.name, user.lastName).joinToString(" "),
            email = user.email,
            phone = user.phone,
        )
    }
}
