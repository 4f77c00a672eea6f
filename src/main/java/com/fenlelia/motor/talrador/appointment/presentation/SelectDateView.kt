package com.fenlelia.motor.talrador.appointment.presentation

import com.fenlelia.motor.talrador.appointment.domain.AppointmentDate
import com.fenlelia.motor.talrador.appointment.domain.AppointmentSlot

/** The screen where the date and hour of the appointment with a dealer are chosen. */
interface SelectDateView {
    fun showDates(dates: List<AppointmentDate>)

    fun showDateError()

    fun showHours(date: AppointmentDate)

    fun showHourError()

    fun showConfirmation(day: AppointmentDate, slot: AppointmentSlot)
}
