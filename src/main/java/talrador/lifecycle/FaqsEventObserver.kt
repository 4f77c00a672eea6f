/*
 * Dispatches a FAQs modal-viewed event on every lifecycle start, so a return from the background
 * counts again. Here offerInfo is non-null.
 */
package talrador.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import events.EventDispatcher
import talrador.TalraDorInfo
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType

class FaqsEventObserver(val offerInfo: TalraDorInfo, val eventDispatcher: EventDispatcher) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        eventDispatcher.dispatch(TalraDorModalViewed(offerInfo.adId, TipsType.FAQS))
    }
}
