/*
 * Shows the dealers passed as argument in a vertical list with dividers and hands the user's
 * choice to an injected view model. The adapter reports two things back: selecting a dealer
 * enables the confirm button, and tapping a dealer's location goes to the view model. Confirming
 * sends the whole list together with the selected dealer. The view model observes each view
 * lifecycle of this fragment and is attached again when the view is recreated.
 */
package app.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.scope.ScopeFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.motor.talrador.databinding.DealerListBinding
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase as DealerRepository
import com.fenlelia.motor.talrador.ui.ListDividerDecoration
import com.fenlelia.motor.talrador.ui.SlideTransition
import app.viewbinding.argument
import com.fenlelia.motor.talrador.appointment.ui.DealerAdapter
import org.koin.android.ext.android.inject

class DealerListFragment : ScopeFragment() {

    private val availableDealers: List<Dealer> by argument()
    private lateinit var binding: DealerListBinding
    val dealerListViewModel: DealerRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These apply when this screen is covered by the next one and when it comes back from the
        // back stack.
        exitTransition = SlideTransition(true)
        reenterTransition = SlideTransition(false)
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner?.lifecycle?.addObserver(dealerListViewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DealerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DealerAdapter(availableDealers)
        binding.dealerList.apply {
            layoutManager = LinearLayoutManager(this@DealerListFragment.context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
            addItemDecoration(ListDividerDecoration(view.context))
        }
        // Nothing here disables the button again once a dealer has been selected.
        adapter.onDealerSelected = { binding.confirmButton.isEnabled = true }
        adapter.onDealerLocationClick = { dealer -> dealerListViewModel.onDealerClicked(dealer) }
        // The !! throws if no dealer is selected, so this click relies on the button being usable
        // only after onDealerSelected has run.
        binding.confirmButton.setOnClickListener { dealerListViewModel.dealerSelectedHost(availableDealers, adapter.selectedDealer!!) }
    }

}
