package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.CalvoViaModalViewed
import app.talrador.metrics.ModalType
import com.fenlelia.motor.talrador.TalraDorNavigator
import offerinfo.InstantOfferInfo
import tracking.EventDispatcher

class OfferCalvoViaObserver(
    val offerInfo: InstantOfferInfo,
    val ui: TalraDorUi,
    val navigator: TalraDorNavigator,
    val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Tracked before ui.show(), on every start, so each return to the screen logs another
        // view.
        val event = CalvoViaModalViewed(offerInfo, ModalType.AD_INSERTION_FORM)
        eventDispatcher.track(event)
        ui.show()
    }
}
