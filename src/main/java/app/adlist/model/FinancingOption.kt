/*
 * Either a financed option carrying an AdRating or a renting option carrying RentingData.
 */
package app.adlist.model

import app.filter.state.RentingData
import app.ratings.AdRating

internal sealed interface FinancingOption {
    data class Financed(val data: AdRating) : FinancingOption
    data class Renting(val data: RentingData) : FinancingOption
}
