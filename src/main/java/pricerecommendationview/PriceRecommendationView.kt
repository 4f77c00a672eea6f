package pricerecommendationview

import com.fenlelia.motor.calvovia.cognition.price.PriceRecommendationState

/** The price recommendation sheet, as the insertion's PriceRecommendationPresenter drives it. */
interface PriceRecommendationView {
    fun render(state: PriceRecommendationState)
    fun dismiss()
}
