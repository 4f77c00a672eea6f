/*
 * Outcomes of a successful publish, each carrying the published ad's id.
 */
package calvovia.drafts.impl

sealed class PublishResult {
    data class Ok(val adId: String, val zipCode: String? = null) : PublishResult()
    data class PendingPayment(val adId: String, val zipCode: String? = null) : PublishResult()
}
