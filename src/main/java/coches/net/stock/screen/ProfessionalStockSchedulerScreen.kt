package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import composables.ProfessionalStockSchedulerContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockSchedulerPresenterFactory
import presentation.ProfessionalStockSchedulerView
import theme.AppTheme
import viewlifecycle.ViewLifecycle
import viewlifecycle.createViewLifecycle

class ProfessionalStockSchedulerScreen(context: Context) : AbstractComposeView(context),
    KoinComponent,
    ProfessionalStockSchedulerView,
    LifecycleOwner {

    private var presenter: SchedulerPresenter? = null
    private val state = mutableStateOf<SchedulerState>(SchedulerState.Initial)

    @Composable
    override fun Content() {
        // Nothing is drawn until the state is Loaded.
        when (val screenState = state.value) {
            is SchedulerState.Loaded -> {
                // schedules must be an ArrayList at runtime; any other List implementation makes
                // this cast throw ClassCastException.
                val list = screenState.schedules as ArrayList<FormattedScheduler>
                AppTheme { ProfessionalStockSchedulerContent(list) }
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
            presenter = SchedulerPresenter(
                profileId = profileId.toString(),
                getModesInteractor = presenterFactory.getModesInteractor,
                getInfoInteractor = presenterFactory.view,
                getProfileInteractor = presenterFactory.getProfileInteractor
            )
        )
    }

    /**
     * Removing the old observer first keeps a single presenter attached when loadPresenter is
     * called again; null only detaches.
     */
    private fun setPresenter(presenter: SchedulerPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    /**
     * Resolved lazily on first access in loadPresenter, passing this screen as the parameter.
     */
    private val presenterFactory: ProfessionalStockSchedulerPresenterFactory by inject { parametersOf(this) }

    private val lifecycleOwner: ViewLifecycle = createViewLifecycle(this)

    override val lifecycle: Lifecycle
        get() = lifecycleOwner

    /**
     * Runtime implementation [ProfessionalStockSchedulerView]
     */
    override fun setState(state: SchedulerState) {
        // Assigning to the state holder recomposes Content with the new state.
        this.state.value = state
    }
}
