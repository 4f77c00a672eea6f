package app.reservation

/** The payment step of the new reservation flow: waiting, done waiting, or failed. */
sealed class ScreenState {
    object Idle : ScreenState()

    object Loading : ScreenState()

    object Error : ScreenState()
}

/** Declining or rejecting a reservation: in progress, or failed. */
sealed class TitledDetailTarget {
    object Loading : TitledDetailTarget()

    object Error : TitledDetailTarget()
}
