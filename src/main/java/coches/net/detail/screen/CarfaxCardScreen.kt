/*
 * Shows the ad's Carfax history card as a Compose view whose content follows the last state pushed
 * by its presenter. loadPresenter builds a presenter for the ad id from dependencies resolved in
 * the view's Koin scope and attaches it to this view's lifecycle. The presenter calls render,
 * which writes the Compose state and so redraws Content. A tap on either card goes back to the
 * presenter through its loadTrigger.
 */
package coches.net.detail.screen

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import di.viewScope
import org.koin.core.parameter.parametersOf
import coches.net.detail.lifecycle.createViewLifecycle as createLifecycleRegistry
import sections.CarfaxCard
import sections.CarfaxCardDependencies
import sections.CarfaxEmptyCard

class CarfaxCardScreen(context: Context) : AbstractComposeView(context), CarfaxCardView, LifecycleOwner {

    private val lifecycleRegistry = createLifecycleRegistry(this)
    /**
     * Resolved only on the first loadPresenter call, with this screen as the Koin parameter.
     */
    private val presenterFactoryLazy = lazy {
        viewScope(this@CarfaxCardScreen).get<CarfaxCardDependencies> {
            parametersOf(this@CarfaxCardScreen)
        }
    }
    private val presenterFactory: CarfaxCardDependencies by presenterFactoryLazy
    /**
     * Exposed as a plain Java field. Content reads it at tap time, so a tap before loadPresenter
     * is dropped.
     */
    @JvmField
    var presenter: CarfaxCardPresenter? = null
    /**
     * Starts as Loading, which Content draws as nothing, so the card stays blank until the
     * presenter renders a report.
     */
    private val state: MutableState<CarfaxState> = mutableStateOf(CarfaxState.Loading)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The old presenter is detached from the lifecycle before the new one is attached, so at most
     * one observes it.
     */
    private fun setPresenter(presenter: CarfaxCardPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun render(state: CarfaxState) {
        this.state.value = state
    }

    @Composable
    override fun Content() {
        // Any state that is not a report casts to null, so Loading and Empty draw nothing.
        when (val state = (state.value as? CarfaxState.Report)) {
            is CarfaxState.Report.Loaded -> {
                // Both branches open the report through the presenter.
                CarfaxCard(Modifier.padding(horizontal = 16.dp), state) { presenter?.loadTrigger?.onNext(Unit) }
            }

            is CarfaxState.Report.Incomplete -> {
                CarfaxEmptyCard(Modifier.padding(horizontal = 16.dp)) { presenter?.loadTrigger?.onNext(Unit) }
            }

            null -> {
                // do nothing
            }
        }
    }

    /**
     * Calling this again replaces the presenter for the new ad id.
     */
    fun loadPresenter(adId: Int) {
        presenterFactory.run {
            setPresenter(
                CarfaxCardPresenter(
                    adId = adId,
                    view = view,
                    adDetailUseCase = getAdDetailUseCase,
                    navigator = navigator,
                    tracker = tracker,
                    resources = resources,
                    main = mainScheduler
                )
            )
        }
    }
}
