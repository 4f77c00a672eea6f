package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import composables.ProfessionalStockServicesContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockServicesPresenterFactory
import presentation.ProfessionalStockServicesView
import theme.AppTheme
import viewlifecycle.ViewLifecycle
import viewlifecycle.createViewLifecycle

class ProfessionalStockServicesScreen(context: Context): AbstractComposeView(context),
    KoinComponent,
    ProfessionalStockServicesView,
    LifecycleOwner {

    private var presenter: ServicesPresenter? = null
    private val state = mutableStateOf<ServicesState>(ServicesState.Initial)

    @Composable
    override fun Content() {
        // Initial and any state other than Loaded render no content.
        when(val screenState = state.value) {
            is ServicesState.Loaded -> {
                // services must be an ArrayList at runtime; other List types make this cast fail
                // with ClassCastException.
                val list = screenState.services as ArrayList<ServicesState.FormattedService>
                AppTheme {
                    ProfessionalStockServicesContent(
                        serviceList = list,
                        navigationCallback = serviceCallback()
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

    fun loadPresenter(profileId: Int) {
        setPresenter(
            presenter = ServicesPresenter(
                profileId = profileId.toString(),
                getServicesInteractor = presenterFactory.getServicesInteractor,
                trackingInteractor = presenterFactory.trackingInteractor,
                getInfoInteractor = presenterFactory.getInfoInteractor,
                getProfileInteractor = presenterFactory.getProfileInteractor
            )
        )
    }

    /**
     * Swaps lifecycle observers so only the current presenter receives events; calling
     * loadPresenter twice does not leave the first presenter attached.
     */
    private fun setPresenter(presenter: ServicesPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    /**
     * Injected lazily, so the factory is first built when loadPresenter runs, with this screen as
     * its parameter.
     */
    private val presenterFactory: ProfessionalStockServicesPresenterFactory by inject { parametersOf(this) }

    /**
     * Runtime implementation [ProfessionalStockServicesView]
     */
    override fun setState(state: ServicesState) {
        this.state.value = state
    }

    private val lifecycleOwner: ViewLifecycle = createViewLifecycle(this)
    override val lifecycle: Lifecycle
        get() = lifecycleOwner
}
