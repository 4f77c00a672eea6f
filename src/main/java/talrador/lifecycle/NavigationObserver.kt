package talrador.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import com.fenlelia.motor.talrador.TalraDorService
import model.TalraDorInfo
import offer.NewsApi
import offer.TechFileScreenState
import specs.toTechFileAttributes

class NavigationObserver(private val offerInfo: TalraDorInfo?, private val navigator: TalraDorService) : DefaultLifecycleObserver {

    fun navigateNext() {
        // A null offerInfo gives a null state, which takes the else branch, as the form state
        // does.
        val techFileScreenState: TechFileScreenState? = offerInfo?.let { NewsApi.pageOf(it) }
        when (techFileScreenState) {
            TechFileScreenState.AD_INSERTION_FORM -> navigator.navigate()
            TechFileScreenState.TECH_FILE -> {
                // Null when offerInfo or vehicleSpecs is absent. The opener then receives null
                // attributes.
                val techFileAttributes: Map<String, String>? = offerInfo?.vehicleSpecs?.let { toTechFileAttributes(it) }
                navigator.techFileNavigator.open(techFileAttributes, null, null)
            }
            else -> navigator.navigate()
        }
    }
}
