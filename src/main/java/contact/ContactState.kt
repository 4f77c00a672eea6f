package contact

/**
 * Which ways of contacting a seller the lists offer on their rows.
 */
data class ContactState(
    val showEmail: Boolean = true,
    val showPhone: Boolean = true,
)
