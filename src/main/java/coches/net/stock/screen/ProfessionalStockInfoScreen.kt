/*
 * A Compose-backed Android view that shows a professional's stock contact info after its presenter
 * reports a Loaded state. The host calls loadPresenter with a profile id. That builds a presenter
 * from dependencies held by a Koin-injected factory and registers it on the view's own lifecycle.
 * New states arrive through setState into snapshot state, which recomposes Content, and every
 * state other than Loaded draws nothing.
 */
package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import composables.ProfessionalStockInfoContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockPresenterFactory as ProfessionalStockInfoPresenterFactory
import coches.net.stock.screen.ProfessionalStockInfoPresenter as InfoPresenter
import presentation.ProfessionalStockInfoView
import motor.theme.AppTheme
import coches.net.detail.lifecycle.ViewLifecycle
import coches.net.detail.lifecycle.createViewLifecycle

class ProfessionalStockInfoScreen(context: Context): AbstractComposeView(context),
    KoinComponent,
    ProfessionalStockInfoView,
    LifecycleOwner {

    private var presenter: InfoPresenter? = null
    /**
     * Starts as Initial, so the view is blank until a Loaded state is written. Because this is
     * snapshot state, each write schedules a recomposition.
     */
    private val state = mutableStateOf<InfoState>(InfoState.Initial)

    @Composable
    override fun Content() {
        when(val screenState = state.value) {
            is InfoState.Loaded -> AppTheme {
                ProfessionalStockInfoContent(
                    contactList = screenState.info
                )
            }
            else -> {
                /**
                 * No content
                 */
            }
        }
    }

    /**
     * The int id is passed as a string contract id, so 1234 becomes "1234". Each call builds a new
     * presenter that replaces the previous one.
     */
    fun loadPresenter(profileId: Int) {
        setPresenter(
            presenter = InfoPresenter(
                contractId = profileId.toString(),
                view = this,
                getDealerInfoUseCase = presenterFactory.getDealerInfoUseCase,
                main = presenterFactory.main,
                stockTracker = presenterFactory.stockTracker
            )
        )
    }

    /**
     * Removing the old observer before storing the new presenter keeps at most one presenter
     * attached. Passing null only detaches.
     */
    private fun setPresenter(presenter: InfoPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    /**
     * Resolved on first access, usually the first loadPresenter call, with this view as the
     * injection parameter.
     */
    private val presenterFactory: ProfessionalStockInfoPresenterFactory by inject { parametersOf(this) }

    /**
     * Runtime implementation [ProfessionalStockInfoView]
     */
    override fun setState(state: InfoState) {
        this.state.value = state
    }

    /**
     * Presenters observe a lifecycle created for this view.
     */
    private val lifecycleOwner: ViewLifecycle<ProfessionalStockInfoScreen> = createViewLifecycle(this)

    override val lifecycle: Lifecycle
        get() = lifecycleOwner
}
