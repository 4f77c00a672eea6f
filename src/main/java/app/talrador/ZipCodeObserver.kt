/*
 * A lifecycle observer that dispatches a ZIP_CODE TalraDorModalViewed event on each start and
 * clears its disposables on each stop.
 */
package app.talrador

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.talrador.metrics.TalraDorModalViewed
import app.talrador.metrics.TipsType
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import com.fenlelia.motor.talrador.appointment.domain.GetAvailableDealers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import talrador.TalraDorInfo as InstantOfferInfo
import events.EventDispatcher
class ZipCodeObserver(
    val offerInfo: InstantOfferInfo,
    val ui: ZipCodeUi,
    val eventDispatcher: EventDispatcher,
    getAvailableDealers: GetAvailableDealers,
    talraDorNavigator: TalraDorNavigator,
    main: Scheduler,
) : DefaultLifecycleObserver {

    val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The zip code goes into the first argument, the slot where the other observers pass an ad
        // id.
        val event = TalraDorModalViewed(offerInfo.zipCode, TipsType.ZIP_CODE)
        eventDispatcher.dispatch(event)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // clear() disposes the current subscriptions but leaves the container usable, so a later
        // start can add more.
        disposables.clear()
    }
}
