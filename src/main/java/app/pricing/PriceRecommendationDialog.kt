/*
 * Shows a recommended price in a bottom sheet and lets the user accept it. onCreateView inflates
 * the layout and keeps the message text and the accept button. onViewCreated then gets the
 * presenter from Koin, passing this dialog and price, and registers it on the view's lifecycle.
 * The presenter answers through show, which rewrites the message and the accept button for each
 * state. Accepting hands the shown price back to the presenter's acceptRecommendedPrice.
 */
package app.pricing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.appraisal.pricerecommendation.PriceRecommendationPresentable
import app.appraisal.pricerecommendation.PriceRecommendationPresenter
import app.appraisal.pricerecommendation.PriceRecommendationState
import app.util.NumberFormatter
import com.fenlelia.motor.calvovia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Offers the recommended price for the ad; price, when set, is a recommendation already known.
 * Accepting writes it into the form's price.
 */
class PriceRecommendationDialog : BottomSheetDialogFragment(), PriceRecommendationPresentable {

    /**
     * Must be set before the view is created, because onViewCreated passes its value to the
     * presenter then; a later change does not reach that presenter.
     */
    var price: Int? = null

    /**
     * These are set in onCreateView and onViewCreated; show reaches them through safe calls, so a
     * state arriving before they are set changes nothing.
     */
    private var presenter: PriceRecommendationPresenter? = null
    private var message: TextView? = null
    private var accept: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_price_recommendation, container, false)
        message = view.findViewById(R.id.price_recommendation_message)
        accept = view.findViewById(R.id.price_recommendation_accept)
        // The `!!` makes a layout without the dismiss button fail here instead of leaving the
        // sheet with no way to close it.
        view.findViewById<Button>(R.id.price_recommendation_dismiss)!!.setOnClickListener { dismiss() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form whose price it recommends is the one of the activity's scope.
        val presenter = requireActivity().get<PriceRecommendationPresenter> { parametersOf(this, price) }
        this.presenter = presenter
        // The presenter gets the lifecycle events of the view, not of the fragment, so they end
        // when the view is destroyed even if the fragment stays.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    override fun show(state: PriceRecommendationState) {
        // Only the two recommendation states carry a price; every other state gives null, which
        // hides the accept button below.
        val recommended = when (state) {
            is PriceRecommendationState.Recommendation -> state.price
            is PriceRecommendationState.AutoRecommendation -> state.price
            else -> null
        }
        // The else branch covers the two recommendation states; the fallback to 0 only applies to
        // a state not named above.
        message?.text = when (state) {
            PriceRecommendationState.IdleState -> getString(R.string.price_recommendation_loading)
            is PriceRecommendationState.IncompleteInput ->
                getString(R.string.price_recommendation_missing_info, state.missingFields.joinToString(", "))
            PriceRecommendationState.ModelFailedState -> getString(R.string.price_recommendation_model_failed)
            PriceRecommendationState.NetworkErrorState -> getString(R.string.price_recommendation_network_error)
            else -> getString(R.string.price_recommendation_price, NumberFormatter.formatPrice(recommended ?: 0))
        }
        accept?.visibility = if (recommended != null) View.VISIBLE else View.GONE
        // The listener is replaced on each show so that it holds this state's price; while the
        // button is hidden, recommended is null and a tap does nothing.
        accept?.setOnClickListener { recommended?.let { presenter?.acceptRecommendedPrice(it) } }
    }
}
