/*
 * One-off effects for the appraisal screen: show the offer, close, or show the fallback.
 */
package appraisal

import talrador.TalraDorInfo

sealed class ScreenEffect {
    data class ShowTalraDor(
        val offerInfo: TalraDorInfo,
        val zipCode: String,
    ) : ScreenEffect()

    object Close : ScreenEffect()

    data class ShowFallback(val specs: VehicleSpecs) : ScreenEffect()
}
