package billing

/** A Play purchase, as the products backend takes it to turn it into an order. */
data class PlayStorePurchase(
    val productId: String,
    val purchaseToken: String,
    val orderId: String?,
)
