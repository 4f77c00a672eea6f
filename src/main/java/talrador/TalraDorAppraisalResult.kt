package talrador

/** Whether an ad already has an instant offer, and which. */
sealed class TalraDorAppraisalResult {
    object NotAvailable : TalraDorAppraisalResult()

    data class Available(
        val price: Int,
        val date: String,
        val deadline: String,
        val availableDays: List<String>,
        val auctionId: String?,
    ) : TalraDorAppraisalResult()
}
