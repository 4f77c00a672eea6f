/*
 * On start, reports that date selection opened, then hands the dealer's timetable dates to the UI.
 * The event is dispatched before the dates are shown.
 */
package com.fenlelia.motor.talrador.nextappointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.disposables.CompositeDisposable

import com.fenlelia.motor.talrador.appointment.domain.ConfirmAppointmentUseCase

import tracking.AppointmentConfirmedEvent

import com.fenlelia.motor.talrador.appointment.presentation.SelectDateView as NextSelectDateUi

import com.fenlelia.motor.talrador.TalraDorService as TalraDorNavigator

import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.domain.AppointmentTimetable

import events.EventDispatcher
internal class NextSelectDatePresenter(
    private val dealer: Dealer,
    private val idOfferInfo: String,
    private val ui: NextSelectDateUi,
    private val confirmAppointment: ConfirmAppointmentUseCase,
    private val eventDispatcher: EventDispatcher,
    private val navigator: TalraDorNavigator
) : DefaultLifecycleObserver {

    private val dateHelper = CompositeDisposable()

    /**
     * Runs on every start, so each return re-sends the event and re-renders the dates.
     */
    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(
            AppointmentConfirmedEvent(
                isSelectDate = true
            )
        )
        // A Single slot is wrapped in a one-item list so the UI always receives a list. Selectable
        // passes its dates unchanged.
        ui.showDates(
            when (val slots = dealer.timetable) {
                is AppointmentTimetable.Fixed -> listOf(slots.date)
                is AppointmentTimetable.Selectable -> slots.dates
            }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
