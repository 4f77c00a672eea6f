/*
 * On each lifecycle start, this observer dispatches a TalraDorModalViewed event of type TIPS for
 * the ad id. The id may be null and is passed on as it is.
 */
package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType
import events.EventDispatcher
class TipsEventObserver(
    val adId: String?,
    val ui: TipsUi,
    val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val event = TalraDorModalViewed(adId, TipsType.TIPS)
        eventDispatcher.dispatch(event)
    }
}
