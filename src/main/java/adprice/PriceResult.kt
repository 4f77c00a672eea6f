package adprice

/** What publishing the next ad costs: still unknown, a price, or free. */
sealed class PriceResult {
    object Loading : PriceResult()
    data class Price(val price: Float) : PriceResult()
    object Free : PriceResult()
}
