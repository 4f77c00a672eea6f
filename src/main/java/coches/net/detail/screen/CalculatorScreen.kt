/*
 * Shows the financing calculator for a car ad inside a Compose view that sits in an inflated
 * layout. bind stores the ad and listener, builds a presenter from Koin-resolved dependencies and
 * attaches it to this view's own lifecycle. It then either draws the given response or asks the
 * presenter to calculate. The presenter answers through onStateChanged: a non-empty Success
 * redraws the content, and Failure goes to the listener. Expansion and request-loading flags are
 * exposed as read-only properties backed by Compose state, so reads inside composition follow
 * their changes.
 */
package coches.net.detail.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import com.fenlelia.motor.features.addetail.R
import databinding.CalculatorScreenBinding
import di.viewScope
import ad.detail.DetailFinancingListener as ResultListener
import models.CalculatorResponse
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import coches.net.detail.lifecycle.createViewLifecycle as createLifecycleRegistry
import ad.detail.ui.CalculatorDependencies
import coches.net.detail.screen.CalculatorPresenter as CalculatorTrackingViewModel
import motor.theme.AppThemeLocals
import views.ViewFinder

class CalculatorScreen(context: Context) : FrameLayout(context), KoinComponent, LifecycleOwner, CalculatorView {

    private var presenter: CalculatorTrackingViewModel? = null
    /** The presenter that tracks this calculator, once set. */
    val viewModel: CalculatorTrackingViewModel? get() = presenter
    /**
     * Gets the calculator details and errors; it is set by bind and stays null before that, so
     * those callbacks are skipped.
     */
    private var listener: ResultListener? = null
    /**
     * Set by bind. requestQuote does nothing while it is null, and showCalculator needs it set
     * because it reads the ad id with !!.
     */
    var ad: AdDetail? = null
    /**
     * Held in Compose state so that composition reading the public getters recomposes when the
     * value changes.
     */
    private val expandedState: MutableState<Boolean> = mutableStateOf(false)
    private val loadingState: MutableState<Boolean> = mutableStateOf(false)
    private val requestLoadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This view's own lifecycle, which each presenter observes while it is attached.
     */
    private val lifecycleRegistry = createLifecycleRegistry(this)
    /**
     * Resolved on first access, which is the first bind, from the view's Koin scope with this
     * screen passed as the parameter; its tracker, use case and view feed every new presenter.
     */
    private val presenterFactoryLazy: Lazy<CalculatorDependencies> = lazy {
        viewScope(this@CalculatorScreen).get<CalculatorDependencies> {
            parametersOf(this@CalculatorScreen)
        }
    }
    private val presenterFactory: CalculatorDependencies by presenterFactoryLazy
    val expandedCalculator: Boolean
        get() = expandedState.value
    /**
     * Both stay 0 until bind sets them, and both are only read for tracking.
     */
    private var adWidth: Int = DEFAULT_VALUE
    private var adPosition: Int = DEFAULT_VALUE
    private val binding: CalculatorScreenBinding

    val requestLoading: Boolean
        get() = requestLoadingState.value

    /**
     * Inflating attaches the layout under this frame; the compose view inside it is required, and
     * if it is missing construction fails with the resource name in the message.
     */
    init {
        val layoutId = R.id.composable_calculator_view
        LayoutInflater.from(getContext()).inflate(R.layout.screen_ad_detail_calculator, this)
        val composeView = ViewFinder.findChildView(layoutId, this) as ComposeView?
        if (composeView == null) {
            val name = getResources().getResourceName(layoutId)
            throw NullPointerException("Missing required view with ID: $name")
        }
        binding = CalculatorScreenBinding(this, composeView)
        // Fills the parent's width and takes only the height its content needs.
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The old presenter is detached from the lifecycle before the new one is attached, so binding
     * again leaves only one presenter observing.
     */
    private fun setPresenter(presenter: CalculatorTrackingViewModel?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    fun bind(response: CalculatorResponse?, ad: AdDetail, listener: ResultListener) {
        this.listener = listener
        this.ad = ad
        // Each bind builds a fresh presenter from the same lazily resolved dependencies.
        presenterFactory.apply {
            setPresenter(
                CalculatorTrackingViewModel(
                    tracker = tracker,
                    calculatorUseCase = calculatorUseCase,
                    view = view
                )
            )
        }
        // The vehicle price and the term asked for are kept for the tracking call in showCalculator.
        adWidth = ad.price.amount
        // For example, a price of 15000 with 60 installments stores 15000 and 60; an ad without
        // financing stores 0 as the term.
        adPosition = ad.financing?.installments ?: DEFAULT_VALUE
        // With no response nothing is drawn until a Success state arrives: the lender's offer is
        // asked for.
        response?.let { showCalculator(it, adPosition) } ?: presenter?.calculate(ad)
    }

    /**
     * Idle and Failure clear the request flag; Loading changes nothing.
     */
    override fun onStateChanged(state: CalculatorState) {
        when (state) {
            CalculatorState.Idle -> {
                setRequestLoading(false)
            }

            CalculatorState.Loading -> {
            }

            is CalculatorState.Success -> {
                // A Success with no items is ignored, leaving the request flag and the drawn
                // content as they were.
                if (state.response.items.isNotEmpty()) {
                    setRequestLoading(false)
                    showCalculator(state.response, adPosition)
                }
            }

            is CalculatorState.Failure -> {
                // Failure clears both loadingState and requestLoadingState.
                listener?.onError(state.error)
                setLoading(false)
                setRequestLoading(false)
            }
        }
    }

    fun expandCalculator() {
        setExpandedCalculator(true)
    }

    /** Folds the calculator back, as when the user jumps to the contact buttons. */
    fun reset() {
        setExpandedCalculator(false)
    }

    /** Asks for the quote with [entry] euros down over [term] months. */
    fun requestQuote(entry: Int, term: Int) {
        // Before bind there is no ad, so the call returns at once and no spinner appears.
        val ad = ad ?: return
        // The flag stays true until Idle, a non-empty Success or a Failure clears it.
        setRequestLoading(true)
        presenter?.calculate(ad, entry, term)
    }

    /**
     * An empty item list does nothing; otherwise the listener gets the details, the presenter
     * tracks the quote and the compose view's content is replaced.
     */
    fun showCalculator(calculatorResponse: CalculatorResponse, adPosition: Int) {
        if (calculatorResponse.items.isNotEmpty()) {
            listener?.onCalculatorDetails(calculatorResponse.details)
            // Tracking uses the term stored by bind, not the adPosition argument. The down payment
            // is truncated to Int, or 0 when the ad has no financing or down payment; for example,
            // 3000.0 is sent as 3000.
            presenter?.trackCalculator(
                calculatorResponse,
                ad?.financing?.downPayment?.toInt() ?: DEFAULT_VALUE,
                adWidth,
                this.adPosition,
                ad!!.id
            )
            // setContent replaces any earlier calculator content, so only the latest response is
            // shown.
            binding.composeView.setContent {
                AppThemeLocals {
                    CalculatorContent(
                        screen = this@CalculatorScreen,
                        calculatorResponse = calculatorResponse,
                        adPosition = adPosition
                    )
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    private fun setRequestLoading(requestLoading: Boolean) {
        requestLoadingState.value = requestLoading
    }

    private fun setExpandedCalculator(expanded: Boolean) {
        expandedState.value = expanded
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
