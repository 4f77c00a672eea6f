package coches.net.detail.reservation.viewmodel

/** Where the check of the buyer's email stands; it starts idle. */
sealed class ValidationEmailState {
    object Idle : ValidationEmailState()
}
