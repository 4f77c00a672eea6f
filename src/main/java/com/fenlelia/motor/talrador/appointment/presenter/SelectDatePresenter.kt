/*
 * On each start, sends a confirmed tracking event for the offer and then shows the dealer's
 * appointment dates. The other lifecycle callbacks do nothing.
 */
package com.fenlelia.motor.talrador.appointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.fenlelia.motor.talrador.appointment.domain.ConfirmAppointmentUseCase
import tracking.AppointmentConfirmedEvent
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.domain.AppointmentTimetable
import events.EventDispatcher
import talrador.TalraDorInfo
import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator
import com.fenlelia.motor.talrador.appointment.presentation.SelectDateView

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

    override fun onStart(owner: LifecycleOwner) {
        // The event is dispatched before the dates are shown, and again on every later start.
        eventDispatcher.dispatch(AppointmentConfirmedEvent(offerInfo.offerId, false))
        // A Selectable timetable passes its date list unchanged, while a Fixed one is wrapped in a
        // one-item list. The view therefore always receives a list: for example, one fixed date
        // becomes a list of size one.
        ui.showDates(
            when (val slots = dealer.timetable) {
                is AppointmentTimetable.Selectable -> slots.dates
                is AppointmentTimetable.Fixed -> listOf(slots.date)
            }
        )
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
