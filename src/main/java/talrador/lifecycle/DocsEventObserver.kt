/*
 * Dispatches a Docs modal-viewed event each time the observed lifecycle reaches STARTED. Because
 * offerInfo may be null, the event's ad id can be null.
 */
package talrador.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import events.EventDispatcher
import talrador.TalraDorInfo
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType

class DocsEventObserver(val offerInfo: TalraDorInfo?, val eventDispatcher: EventDispatcher) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        eventDispatcher.dispatch(TalraDorModalViewed(offerInfo?.adId, TipsType.DOCS))
    }
}
