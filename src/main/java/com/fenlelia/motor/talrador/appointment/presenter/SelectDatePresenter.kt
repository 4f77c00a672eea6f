package com.fenlelia.motor.talrador.appointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ed0.CompositeDisposable
import ht.ConfirmAppointmentUseCase
import lt.AppointmentConfirmedEvent
import ys.Dealer
import ys.DealerSlots
import yt.EventDispatcher
import ws.TalraDorInfo
import ws.TalraDorNavigator
import zs.SelectDateView

class SelectDatePresenter(
    private val dealer: Dealer,
    private val offerInfo: TalraDorInfo,
    private val ui: SelectDateView,
    private val confirmAppointment: ConfirmAppointmentUseCase,
    private val eventDispatcher: EventDispatcher,
    private val navigator: TalraDorNavigator
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {}

    /**
     * The confirmed event is sent on every start, before the slots are shown.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(AppointmentConfirmedEvent(offerInfo.offerId, false))
        // A single day is wrapped in a one-element list, so the view always receives a list.
        ui.showSlots(
            when (val slots = dealer.slots) {
                is DealerSlots.Days -> slots.days
                is DealerSlots.Single -> listOf(slots.day)
            }
        )
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
