package com.fenlelia.motor.talrador.nextappointment.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ed0.b_2

import appointment.ConfirmAppointmentUseCase

import events.AppointmentConfirmedEvent

import view.NextSelectDateUi

import offer.InstantOfferNavigator

import model.Dealer
import model.DealerSlots

import dispatcher.EventDispatcher

internal class NextSelectDatePresenter(
    private val dealer: Dealer,
    private val idOfferInfo: String,
    private val ui: NextSelectDateUi,
    private val confirmAppointment: ConfirmAppointmentUseCase,
    private val eventDispatcher: EventDispatcher,
    private val navigator: InstantOfferNavigator
) : DefaultLifecycleObserver {

    private val dateHelper = b_2()

    override fun onStart(owner: LifecycleOwner) {
        // The confirmation event is dispatched before the dealers are shown, on every start.
        eventDispatcher.dispatch(
            AppointmentConfirmedEvent(
                isSelectDate = true
            )
        )
        // A Single slot is wrapped in a one-item list so the UI always receives a list. Multiple
        // passes its dealers unchanged.
        ui.showDealers(
            when (val slots = dealer.slots) {
                is DealerSlots.Single -> listOf(slots.dealer)
                is DealerSlots.Multiple -> slots.dealers
            }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
