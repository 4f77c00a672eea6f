package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import composables.ProfessionalStockShopsContent
import di.viewScope
import listeners.ShopsExportListener
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockShopsPresenterFactory
import presentation.ProfessionalStockShopsView
import theme.AppTheme
import viewlifecycle.ViewLifecycle
import viewlifecycle.createViewLifecycle

class ProfessionalStockShopsScreen(context: Context): AbstractComposeView(context),
    ProfessionalStockShopsView,
    LifecycleOwner {

    private var presenter: ShopsPresenter? = null
    /**
     * This class is not a KoinComponent, so the factory comes from viewScope(this), resolved once
     * on first access with this screen as parameter.
     */
    private val presenterFactory: ProfessionalStockShopsPresenterFactory by lazy {
        viewScope(this).get<ProfessionalStockShopsPresenterFactory> { parametersOf(this) }
    }
    private val state = mutableStateOf<ShopsState>(ShopsState.Initial)

    @Composable
    override fun Content() {
        when(val screenState = state.value) {
            is ShopsState.Loaded -> {
                // leads must be an ArrayList at runtime; any other List type throws
                // ClassCastException here.
                val list = screenState.leads as ArrayList<ShopsState.Lead>
                AppTheme {
                    ProfessionalStockShopsContent(
                        list = list,
                        shopSelectCallback = shopSelectCallback(),
                        openShopCallback = shopOpenCallback()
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
     * Each call builds a new presenter bound to the given export listener, replacing any earlier
     * one.
     */
    fun loadPresenter(
        profileId: Int,
        callback: ShopsExportListener
    ) {
        setPresenter(
            presenter = ShopsPresenter(
                profileId = profileId.toString(),
                entryPoint = presenterFactory.view,
                export = callback,
                getModesInteractor = presenterFactory.getModesInteractor,
                getSchedulerInteractor = presenterFactory.getSchedulerInteractor,
                getProfileInteractor = presenterFactory.getProfileInteractor,
                getLeadsInteractor = presenterFactory.getLeadsInteractor
            )
        )
    }

    /**
     * The old presenter stops observing before the new one starts, so at most one presenter
     * follows this lifecycle.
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
        this.state.value = state
    }

    private val lifecycleOwner: ViewLifecycle = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleOwner
}
