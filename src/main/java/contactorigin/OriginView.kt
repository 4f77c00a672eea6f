package contactorigin

/**
 * Where a contact from the ad's contact buttons started; with financing terms chosen, the origin
 * carries their total.
 */
sealed class OriginView {
    data class Origin(val originViewId: String?) : OriginView()

    data class OriginViewAdsFirst(val ads: List<String>, val totalAmount: Float) : OriginView()

    data class OriginViewAdsSecond(val ads: List<String>, val totalAmount: Float) : OriginView()

    data class OriginViewWithFee(val ads: List<String>?, val totalAmount: Float) : OriginView()

    data class OriginViewWithFeeDefault(val ads: List<String>?, val totalAmount: Float) : OriginView()
}

/** An origin that lists the ads it was reached from. */
interface ContactOriginViewWithAds {
    fun getAds(): List<String>
}
