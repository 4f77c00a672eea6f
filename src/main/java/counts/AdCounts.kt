package counts

/** How the user's ads stand; a suspended account may not publish. */
data class AdCounts(
    val waitingAdsCount: Int,
    val activeAdsCount: Int,
    val suspendedAdsCount: Int,
    val noActiveAdsCount: Int,
    val hasError: Boolean,
) {
    val canPublish: Boolean get() = !hasError && suspendedAdsCount == 0
}
