/*
 * A lifecycle observer that dispatches a TalraDorModalViewed event of type AD_INSERTION_FORM for
 * the given ad id whenever the owner starts.
 */
package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import events.EventDispatcher
class AdIdEventObserver(
    val adId: String,
    val navigator: TalraDorNavigator,
    val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This runs on every start, so coming back to the screen dispatches the event again.
        val event = TalraDorModalViewed(adId, TipsType.AD_INSERTION_FORM)
        eventDispatcher.dispatch(event)
    }
}
