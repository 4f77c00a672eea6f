/*
 * On each lifecycle start, this observer dispatches a TalraDorModalViewed event for the offer's ad
 * id with type AD_INSERTION_FORM, then shows the UI.
 */
package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import talrador.TalraDorInfo as InstantOfferInfo
import events.EventDispatcher
class OfferCalvoViaObserver(
    val offerInfo: InstantOfferInfo,
    val ui: TalraDorUi,
    val navigator: TalraDorNavigator,
    val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val event = TalraDorModalViewed(offerInfo.adId, TipsType.AD_INSERTION_FORM)
        eventDispatcher.dispatch(event)
        // The UI is shown only after the event has been dispatched, and it is shown again on every
        // later start.
        ui.show()
    }
}
