package talrador.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import events.EventDispatcher
import model.TalraDorInfo
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType

class FaqsEventObserver(private val offerInfo: TalraDorInfo, private val eventDispatcher: EventDispatcher) : DefaultLifecycleObserver {

    /**
     * Runs on every onStart, so the event repeats each time the owner starts. offerInfo is
     * non-null here.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        eventDispatcher.dispatch(TalraDorModalViewed(offerInfo.adId, TipsType.FAQS))
    }
}
