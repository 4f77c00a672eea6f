package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType
import com.fenlelia.motor.talrador.TalraDorNavigator
import dealers.GetAvailableDealers
import gr.n_2
import hr.b_2
import offerinfo.InstantOfferInfo
import tracking.EventDispatcher

/**
 * Parameters without val are only visible during construction and are not kept as properties.
 */
class ZipCodeObserver(
    val offerInfo: InstantOfferInfo,
    val ui: ZipCodeUi,
    val eventDispatcher: EventDispatcher,
    getAvailableDealers: GetAvailableDealers,
    talraDorNavigator: TalraDorNavigator,
    main: n_2,
) : DefaultLifecycleObserver {

    val disposables = b_2()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Fired on every start, so each return to the screen logs another ZIP_CODE view.
        val event = TalraDorModalViewed(offerInfo.zipCode, TipsType.ZIP_CODE)
        eventDispatcher.track(event)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        disposables.e()
    }
}
