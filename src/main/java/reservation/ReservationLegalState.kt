package reservation

/** The legal conditions of a secure reservation: loading, their text, or why they failed. */
sealed class ReservationLegalState {
    object Loading : ReservationLegalState()

    data class Loaded(val legalText: String) : ReservationLegalState()

    object Error : ReservationLegalState()
}
