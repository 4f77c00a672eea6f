/*
 * On each start, dispatches an AppointmentRequestEvent with showDealers set to true and the dealer
 * list fixed at construction. An empty list is sent as is. onStop does nothing.
 */
package com.fenlelia.motor.talrador.nextappointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import tracking.AppointmentRequestEvent

import com.fenlelia.motor.talrador.appointment.domain.Dealer

import events.EventDispatcher
internal class NextAppointmentPresenter(
    private val dealers: List<Dealer>,
    private val eventDispatcher: EventDispatcher,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        eventDispatcher.dispatch(AppointmentRequestEvent(showDealers = true, dealers = dealers))
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
