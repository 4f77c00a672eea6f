package app.domain.models

/**
 * url, state and userId may be null. All other fields are non-null.
 */
data class LoanFdaResponse(
    val id: String,
    val url: String?,
    val state: String?,
    val adId: String,
    val userId: String?,
    val createdAt: String,
    val modifiedAt: String,
) {
    /** The page where the user completes the loan; null while the lender has not made it. */
    val loanUrl: String? get() = url
}
