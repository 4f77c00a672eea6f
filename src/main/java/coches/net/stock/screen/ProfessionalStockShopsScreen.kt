/*
 * A Compose-backed Android view that lists a professional's shops once a Loaded state arrives.
 * Unlike its sibling screens, it does not implement KoinComponent. It takes its presenter factory
 * from a scope tied to this view, looked up lazily. loadPresenter builds a presenter with no shop
 * filter, plus navigator, dispatcher and tracker from that factory, and attaches it to the view's
 * lifecycle. States written through setState drive Content.
 */
package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import composables.ProfessionalStockShopsContent
import di.viewScope
import app.schedule.StockCallbacks as ShopsExportListener
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockPresenterFactory as ProfessionalStockShopsPresenterFactory
import coches.net.stock.screen.ProfessionalStockShopsPresenter as ShopsPresenter
import presentation.ProfessionalStockShopsView
import motor.theme.AppTheme
import coches.net.detail.lifecycle.ViewLifecycle
import coches.net.detail.lifecycle.createViewLifecycle

class ProfessionalStockShopsScreen(context: Context): AbstractComposeView(context),
    ProfessionalStockShopsView,
    LifecycleOwner {

    private var presenter: ShopsPresenter? = null
    /**
     * Created on first access, normally in loadPresenter. The scope and the factory are both
     * looked up with this view, and the view is passed again as the factory parameter.
     */
    private val presenterFactory: ProfessionalStockShopsPresenterFactory by lazy {
        viewScope(this).get<ProfessionalStockShopsPresenterFactory> { parametersOf(this) }
    }
    /**
     * Initial draws nothing until a Loaded state is written. Each write triggers recomposition.
     */
    private val state = mutableStateOf<ShopsState>(ShopsState.Initial)

    @Composable
    override fun Content() {
        when(val screenState = state.value) {
            is ShopsState.Loaded -> {
                // shops must be an ArrayList at runtime; any other List type throws
                // ClassCastException here.
                val list = screenState.shops as ArrayList<ShopsState.Shop>
                AppTheme {
                    ProfessionalStockShopsContent(
                        list = list
                    )
                }
            }
            else -> {
                /**
                 * No content
                 */
            }
        }
    }

    /**
     * Each call builds a new presenter, replacing any earlier one; the host that hosts the page is
     * passed as [callback].
     */
    fun loadPresenter(
        profileId: Int,
        callback: ShopsExportListener
    ) {
        // The profile id becomes the contract id string, so 15 becomes "15". A null shopFilter is
        // passed, along with the navigator the factory holds.
        setPresenter(
            presenter = ShopsPresenter(
                contractId = profileId.toString(),
                view = this,
                shopFilter = null,
                getDealerInfoUseCase = presenterFactory.getDealerInfoUseCase,
                navigator = presenterFactory.navigator,
                main = presenterFactory.main,
                tracker = presenterFactory.stockTracker
            )
        )
    }

    /**
     * Detaching before replacing ensures only one presenter observes the view lifecycle at a time.
     */
    private fun setPresenter(presenter: ShopsPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    /**
     * Runtime implementation [ProfessionalStockShopsView]
     */
    override fun setState(state: ShopsState) {
        // Writing snapshot state here is how presenter updates reach Content.
        this.state.value = state
    }

    /**
     * Presenters observe this lifecycle created for the view.
     */
    private val lifecycleOwner: ViewLifecycle<ProfessionalStockShopsScreen> = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleOwner
}
