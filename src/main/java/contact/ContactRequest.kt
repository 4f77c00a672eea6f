package contact

/**
 * A contact with the seller of ad [adId], as the contact form sends it: the user's details, the
 * message and whether the user accepted the contact conditions.
 */
data class ContactRequest(
    val email: String,
    val adId: Int,
    val message: String,
    val conditionsAccepted: Boolean,
    val phone: String?,
    val name: String,
)
