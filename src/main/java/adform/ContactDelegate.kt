package adform

import ad.analytics.CalvoViaViewed
import android.app.Activity
import events.EventDispatcher

/**
 * Presenter of the ad insertion screen: reports the screen, with where the user came from, and
 * holds the screen while it is shown.
 */
class ContactDelegate(private val eventDispatcher: EventDispatcher) {

    private var view: Activity? = null

    fun initView(view: Activity, origin: String?, fromPosition: Int?) {
        this.view = view
        eventDispatcher.dispatch(CalvoViaViewed(hitInformation = origin, fromPositionSelected = fromPosition))
    }

    fun clear() {
        view = null
    }
}
