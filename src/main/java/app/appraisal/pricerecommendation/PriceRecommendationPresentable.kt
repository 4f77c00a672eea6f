package app.appraisal.pricerecommendation

/** The price recommendation sheet, as PriceRecommendationPresenter drives it. */
interface PriceRecommendationPresentable {
    fun show(state: PriceRecommendationState)
    fun dismiss()
}
