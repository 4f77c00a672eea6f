/*
 * Lists what the price recommendation sheet can be in: hidden, a price shown outright or for
 * confirmation, the fields still missing, or a model or network failure.
 */
package com.fenlelia.motor.calvovia.cognition.price

/** What the price recommendation sheet shows. */
sealed class PriceRecommendationState {
    object Hidden : PriceRecommendationState()
    data class Auto(val price: Int) : PriceRecommendationState()
    data class Confirm(val price: Int, val replace: Boolean) : PriceRecommendationState()
    data class MissingInfo(val fields: List<String>) : PriceRecommendationState()
    object ModelFailed : PriceRecommendationState()
    object NetworkError : PriceRecommendationState()
}
