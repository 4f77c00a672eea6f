package com.fenlelia.motor.talrador.appointment.domain

import com.fenlelia.motor.talrador.TalraDorRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The dealers near a zip code that can take the car of an offer. */
class GetAvailableDealers(private val repository: TalraDorRepository) {
    operator fun invoke(offerId: String, zipCode: String): Single<List<Dealer>> = repository.getDealers(offerId, zipCode)
}

/** Books the chosen date and hour with the dealer, by video call when [online]. */
class ConfirmAppointmentUseCase(private val repository: TalraDorRepository) {
    operator fun invoke(dealer: Dealer, date: AppointmentDate, slot: AppointmentSlot, online: Boolean): Completable =
        repository.confirmAppointment(dealer, date, slot, online)
}
