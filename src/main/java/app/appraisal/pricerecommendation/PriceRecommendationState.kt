/*
 * States rendered by the price recommendation UI: singleton objects for idle and failure cases,
 * and data classes carrying a price or missing-field labels.
 */
package app.appraisal.pricerecommendation

sealed class PriceRecommendationState {

  // Shown first, before any recommendation result arrives
  object IdleState : PriceRecommendationState()

  object NetworkErrorState : PriceRecommendationState()

  object ModelFailedState : PriceRecommendationState()

  data class AutoRecommendation(val price: Int) : PriceRecommendationState()

  data class IncompleteInput(val missingFields: List<String>) : PriceRecommendationState()

  /**
   * priceAlreadySet decides whether tracking reports replacing or inserting a price.
   */
  data class Recommendation(val price: Int, val priceAlreadySet: Boolean) :
    PriceRecommendationState()
}
