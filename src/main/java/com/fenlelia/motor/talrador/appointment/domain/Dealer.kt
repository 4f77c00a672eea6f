package com.fenlelia.motor.talrador.appointment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A dealer that can take the car of an instant offer, and when. */
@Parcelize
data class Dealer(
    val id: String,
    val name: String,
    val offerId: String,
    val address: String?,
    val recommended: Boolean,
    val appointmentType: AppointmentType,
    val timetable: AppointmentTimetable,
) : Parcelable

/** Where the appointment takes place. */
sealed class AppointmentType : Parcelable {
    /** At the dealer's premises. */
    @Parcelize
    data class InPerson(val coordinates: Coordinates) : AppointmentType()

    /** By video call. */
    @Parcelize
    object Remote : AppointmentType()
}

@Parcelize
data class Coordinates(val latitude: Double, val longitude: Double) : Parcelable

/** The dates a dealer offers. */
sealed class AppointmentTimetable : Parcelable {
    /** The user picks one of the dates. */
    @Parcelize
    data class Selectable(val dates: List<AppointmentDate>) : AppointmentTimetable()

    /** The dealer gives one date. */
    @Parcelize
    data class Fixed(val date: AppointmentDate) : AppointmentTimetable()
}

@Parcelize
data class AppointmentDate(val label: String, val value: String, val slots: List<AppointmentSlot>) : Parcelable

@Parcelize
data class AppointmentSlot(val label: String, val value: String) : Parcelable
