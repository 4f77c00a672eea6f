/*
 * Drives the date and hour screen for one dealer. On start it shows the dealer's dates; choosing a
 * date shows that date's hours, choosing a slot shows a confirmation, and confirm books the
 * appointment. Only the online choice is stored here. The date and slot to book come back in as
 * arguments of onConfirmClick. The booking subscription is held in disposables and cleared on
 * stop, so a reply that arrives after the screen stops neither goes back nor logs.
 */
package com.fenlelia.motor.talrador.appointment.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.talrador.metrics.TalraDorDateSelected
import app.talrador.metrics.TalraDorHourSelected
import com.fenlelia.motor.talrador.TalraDorService
import com.fenlelia.motor.talrador.appointment.domain.AppointmentDate
import com.fenlelia.motor.talrador.appointment.domain.AppointmentSlot
import com.fenlelia.motor.talrador.appointment.domain.AppointmentTimetable
import com.fenlelia.motor.talrador.appointment.domain.ConfirmAppointmentUseCase
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import events.EventDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.Logger
import tracking.AppointmentConfirmedEvent

/**
 * Date and hour of the appointment with a dealer: offers the dealer's dates, then the hours of the
 * chosen date, and books the pair.
 */
class SelectDateViewModel(
    val view: SelectDateView,
    private val dealer: Dealer,
    private val confirmAppointment: ConfirmAppointmentUseCase,
    val eventDispatcher: EventDispatcher,
    private val navigator: TalraDorService,
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /** The user asked for the appointment by video call. */
    var online: Boolean = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        // Dispatched each time the screen starts, so coming back to the screen dispatches it
        // again.
        eventDispatcher.dispatch(AppointmentConfirmedEvent(dealer.offerId))
        // A Fixed timetable is shown as a one-item list, so the view handles both kinds of
        // timetable the same way.
        view.showDates(
            when (val timetable = dealer.timetable) {
                is AppointmentTimetable.Selectable -> timetable.dates
                is AppointmentTimetable.Fixed -> listOf(timetable.date)
            }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the subscriptions but keeps the container usable, so a booking made after
        // the next start is still tracked.
        disposables.clear()
    }

    fun onOnlineChanged(online: Boolean) {
        this.online = online
    }

    fun onDateSelected(date: AppointmentDate) {
        eventDispatcher.dispatch(TalraDorDateSelected(null, false))
        view.showHours(date)
    }

    fun onSlotSelected(date: AppointmentDate, slot: AppointmentSlot) {
        eventDispatcher.dispatch(TalraDorHourSelected(null, false))
        view.showConfirmation(date, slot)
    }

    /** A missing date or hour is shown as an error; otherwise the appointment is booked and the flow ends. */
    fun onConfirmClick(dealer: Dealer, date: AppointmentDate?, slot: AppointmentSlot?) {
        // The date is checked before the slot, so with both missing only the date error is shown.
        when {
            date == null -> view.showDateError()
            slot == null -> view.showHourError()
            else -> disposables.add(
                confirmAppointment(dealer, date, slot, online)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ navigator.goBack() }, { Logger.error(it, "Appointment not confirmed") })
            )
        }
    }

    fun onCancelClick() {
        navigator.goBack()
    }
}
