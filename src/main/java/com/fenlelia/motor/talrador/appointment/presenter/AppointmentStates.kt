package com.fenlelia.motor.talrador.appointment.presenter

import com.fenlelia.motor.talrador.appointment.domain.Dealer

/** The dealer the online appointment is confirmed with. */
sealed class SelectedDealerState {
    data class Selected(val dealer: Dealer) : SelectedDealerState()
}

/** One-shot events of the online appointment confirmation. */
sealed class AppointmentEvent
