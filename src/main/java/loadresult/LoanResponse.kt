package loadresult

/** The ads recommended for another one, or the failure to get them. */
sealed class LoanResponse {
    data class Success(val recommendations: List<RecommendedAd>) : LoanResponse()

    object Error : LoanResponse()
}

/** One recommended ad, as the recommendations list shows it. */
data class RecommendedAd(
    val id: String,
    val title: String,
    val price: Int,
    val imageUrl: String?,
    val km: Int?,
    val year: Int?,
    val fuelType: String?,
    val isProfessional: Boolean,
)

inline fun LoanResponse.onSuccess(action: (List<RecommendedAd>) -> Unit): LoanResponse {
    if (this is LoanResponse.Success) action(recommendations)
    return this
}
