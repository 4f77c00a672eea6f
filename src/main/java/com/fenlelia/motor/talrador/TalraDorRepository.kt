/*
 * Wraps the instant offer API for the appointment flow. It turns dealer DTOs into domain Dealers
 * and builds request bodies from domain values. Each call is subscribed on the IO scheduler, so
 * callers only choose the thread they observe on. The offerId given to getDealers is copied into
 * every Dealer, which lets confirmAppointment find the offer from the dealer alone.
 */
package com.fenlelia.motor.talrador

import com.fenlelia.motor.talrador.appointment.domain.AppointmentDate
import com.fenlelia.motor.talrador.appointment.domain.AppointmentSlot
import com.fenlelia.motor.talrador.appointment.domain.AppointmentTimetable
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Coordinates
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The dealers of an instant offer and their appointments. */
class TalraDorRepository(private val api: TalraDorApi) {

    /** The dealers near zipCode that can take the car of the offer. */
    fun getDealers(offerId: String, zipCode: String): Single<List<Dealer>> =
        api.getDealers(offerId, zipCode)
            .map { dealers -> dealers.map { it.toDealer(offerId) } }
            .subscribeOn(Schedulers.io())

    /**
     * The booking is sent as online when the user asked for a video call or when the dealer can
     * only be met remotely. For example, online = false with a Remote dealer still sends true.
     */
    fun confirmAppointment(dealer: Dealer, date: AppointmentDate, slot: AppointmentSlot, online: Boolean): Completable =
        api.confirmAppointment(
            dealer.offerId,
            AppointmentRequestDTO(dealer.id, date.value, slot.value, online || dealer.appointmentType is AppointmentType.Remote)
        ).subscribeOn(Schedulers.io())

    /** The plate and version of the vehicle of the offer. */
    fun submitPlate(offerId: String, plate: String, versionId: String?): Completable =
        api.submitVehicle(offerId, VehicleRequestDTO(plate, versionId)).subscribeOn(Schedulers.io())

    /**
     * A dealer becomes Remote when its online flag is set or when either coordinate is missing.
     * Otherwise it is InPerson at its latitude and longitude.
     */
    private fun TalraDorDealerDTO.toDealer(offerId: String): Dealer {
        val dates = dates.map { date -> AppointmentDate(date.label, date.value, date.slots.map { AppointmentSlot(it.label, it.value) }) }
        // Exactly one date gives a Fixed timetable. Zero dates, or two and more, give Selectable,
        // so an empty date list yields Selectable with an empty list.
        return Dealer(
            id = id,
            name = name,
            offerId = offerId,
            address = address,
            recommended = recommended,
            appointmentType = if (online || latitude == null || longitude == null) AppointmentType.Remote
            else AppointmentType.InPerson(Coordinates(latitude, longitude)),
            timetable = dates.singleOrNull()?.let { AppointmentTimetable.Fixed(it) } ?: AppointmentTimetable.Selectable(dates),
        )
    }
}
