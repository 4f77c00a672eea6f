/*
 * Chooses the next screen after the offer flow, based on the offer's entry point. No lifecycle
 * callback is overridden, so a caller must invoke navigateNext explicitly.
 */
package talrador.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import appraisal.toMap
import com.fenlelia.motor.talrador.TalraDorService
import talrador.TalraDorInfo
import tracking.OfferEntryPoint

class NavigationObserver(private val offerInfo: TalraDorInfo?, private val navigator: TalraDorService) : DefaultLifecycleObserver {

    fun navigateNext() {
        val techFileScreenState: OfferEntryPoint? = offerInfo?.entrypoint
        // Only STANDALONE_FORM moves forward, passing the specs map, or null when it is missing.
        // Every other entry point, and a null offerInfo, goes back.
        when (techFileScreenState) {
            OfferEntryPoint.AD_INSERTION_FORM -> navigator.goBack()
            OfferEntryPoint.STANDALONE_FORM -> {
                val techFileAttributes: Map<String, String>? = offerInfo?.vehicleSpecs?.toMap()
                navigator.router.navigate(techFileAttributes, null, null)
            }
            else -> navigator.goBack()
        }
    }
}
