package contactdata

/**
 * How the seller can reach the user back: name, e-mail and, when given, phone.
 */
data class ContactData(
    val name: String,
    val email: String,
    val phone: String?,
    /** Whether the user already accepted the contact conditions. */
    val conditionsAccepted: Boolean = false,
)
