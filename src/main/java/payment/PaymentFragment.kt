package payment

import androidx.fragment.app.Fragment
import app.reservation.GoToRapidPayNewFlowViewModel
import app.viewbinding.argument
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The secure payment of the reservation [reservationId]; its view model runs the payment. */
class PaymentFragment : Fragment() {
    val reservationId: String by argument()
    val viewModelDelegate: Lazy<GoToRapidPayNewFlowViewModel> = viewModel()
}
