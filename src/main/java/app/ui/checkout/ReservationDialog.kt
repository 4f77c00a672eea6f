package app.ui.checkout

import androidx.fragment.app.DialogFragment
import reservation.ReservationDialogViewModel

/** The dialog that starts the reservation of the item [itemId]. */
class ReservationDialog : DialogFragment() {
    lateinit var viewModel: ReservationDialogViewModel
    var itemId: String = ""
}
