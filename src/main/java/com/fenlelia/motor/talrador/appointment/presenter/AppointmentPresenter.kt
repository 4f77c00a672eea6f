/*
 * Sends one appointment request tracking event each time the lifecycle owner starts. The event is
 * built from the offer id, the zip code and the dealer list, with a false flag. The other
 * lifecycle callbacks do nothing.
 */
package com.fenlelia.motor.talrador.appointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.AppointmentRequestEvent
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import events.EventDispatcher
import talrador.TalraDorInfo

class AppointmentPresenter(
    private val offerInfo: TalraDorInfo,
    private val dealers: List<Dealer>,
    private val zipCode: String,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * Runs on every start, so returning to the screen from the background sends the event again.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            AppointmentRequestEvent(
                offerInfo.offerId,
                zipCode,
                dealers,
                false
            )
        )
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
