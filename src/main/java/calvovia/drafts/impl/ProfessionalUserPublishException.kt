/*
 * A Throwable data class that is compared by its message alone.
 */
package calvovia.drafts.impl

data class ProfessionalUserPublishException(override val message: String?) : Throwable(message)
