/*
 * Shows the dealers passed in as arguments on a Compose screen themed by AppTheme, and hands each
 * composable the injected OfferDetailUseCase.
 */
package appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.viewbinding.argument
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import org.koin.android.ext.android.inject
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase
import motor.theme.AppTheme
import com.fenlelia.motor.talrador.ui.SlideTransition

class AvailableDealersFragment : Fragment() {

    private val availableDealers: List<Dealer> by argument()

    private val viewModel: OfferDetailUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides out when another screen covers it and slides back in when the user returns.
        exitTransition = SlideTransition(true)
        reenterTransition = SlideTransition(false)
        // Each new view lifecycle gets the use case as an observer, including one rebuilt on
        // return from the back stack, so the use case follows the view and not the fragment.
        viewLifecycleOwnerLiveData.observe(this) { it.lifecycle.addObserver(viewModel) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())
            .apply {
                setContent {
                    AppTheme {
                        AvailableDealersContent(availableDealers, viewModel)
                    }
                }
            }

}
