package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.AdIdModalViewed
import app.talrador.metrics.ModalType
import com.fenlelia.motor.talrador.TalraDorNavigator
import tracking.EventDispatcher

/**
 * Only tracks. Each start logs an AD_INSERTION_FORM view keyed by the plain ad id.
 */
class AdIdEventObserver(
    val adId: String,
    val navigator: TalraDorNavigator,
    val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val event = AdIdModalViewed(adId, ModalType.AD_INSERTION_FORM)
        eventDispatcher.track(event)
    }
}
