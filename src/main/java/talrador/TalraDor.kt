package talrador

/**
 * An instant offer for an ad: the price offered, when it was made and until when it holds, the
 * days the vehicle can be handed over, and the auction behind it.
 */
data class TalraDor(
    val id: String,
    val price: Int,
    val date: String,
    val deadline: String,
    val availableDays: List<String>,
    val auctionId: String?,
)
