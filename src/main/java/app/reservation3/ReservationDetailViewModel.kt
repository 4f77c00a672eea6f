package app.reservation3

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Where a reservation's detail stands; it starts, and returns after a dialog, at Initial. */
sealed class ReservationDetailState {
    object Initial : ReservationDetailState()
}

/** The detail of a reservation. */
class ReservationDetailViewModel : ViewModel() {
    val state = MutableStateFlow<ReservationDetailState>(ReservationDetailState.Initial)
}
