/*
 * Lists the statuses the comment flow can take. Only incomplete input and auto recommendation
 * carry data: the missing-field labels and the generated comment.
 */
package solrenia

sealed class SolreNiaStatus {
    object Idle: SolreNiaStatus()
    object Loading: SolreNiaStatus()
    object Valid: SolreNiaStatus()
    object Submitting: SolreNiaStatus()
    object Sent: SolreNiaStatus()
    object Failed: SolreNiaStatus()
    data class IncompleteInput(val missingFields: ArrayList<String>): SolreNiaStatus()
    data class AutoRecommendation(val comment: String): SolreNiaStatus()
}
