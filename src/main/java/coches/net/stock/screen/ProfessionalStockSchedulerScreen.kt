/*
 * A Compose-backed Android view that shows a professional's opening schedule once a Loaded state
 * arrives. loadPresenter builds a presenter for the profile from the use case and dispatcher in an
 * injected factory, with no tracker, and registers it on this view's lifecycle. The presenter is
 * handed this view, and states it sets are stored in snapshot state that drives Content. Only
 * Loaded draws anything.
 */
package coches.net.stock.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.listing.SchedulerLine as FormattedScheduler
import app.schedule.renderSchedule as ProfessionalStockSchedulerContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.ProfessionalStockPresenterFactory as ProfessionalStockSchedulerPresenterFactory
import coches.net.stock.screen.ProfessionalStockSchedulerPresenter as SchedulerPresenter
import presentation.ProfessionalStockSchedulerView
import motor.theme.AppTheme
import coches.net.detail.lifecycle.ViewLifecycle
import coches.net.detail.lifecycle.createViewLifecycle

class ProfessionalStockSchedulerScreen(context: Context) : AbstractComposeView(context),
    KoinComponent,
    ProfessionalStockSchedulerView,
    LifecycleOwner {

    private var presenter: SchedulerPresenter? = null
    /**
     * Initial draws nothing. Each setState write here triggers recomposition of Content.
     */
    private val state = mutableStateOf<SchedulerState>(SchedulerState.Initial)

    @Composable
    override fun Content() {
        when (val screenState = state.value) {
            is SchedulerState.Loaded -> {
                // This unchecked cast requires schedules to be an ArrayList at runtime. Any other
                // List implementation throws ClassCastException while composing.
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

    /**
     * For profileId 42 the presenter gets contract id "42". A repeated call swaps in a fresh
     * presenter.
     */
    fun loadPresenter(profileId: Int) {
        setPresenter(
            presenter = SchedulerPresenter(
                contractId = profileId.toString(),
                view = this,
                getDealerInfoUseCase = presenterFactory.getDealerInfoUseCase,
                main = presenterFactory.main
            )
        )
    }

    /**
     * The old presenter stops observing before the new one is registered, so two presenters never
     * react to the same lifecycle events.
     */
    private fun setPresenter(presenter: SchedulerPresenter?) {
        this.presenter?.let { lifecycle.removeObserver(it) }
        this.presenter = presenter
        presenter?.let { lifecycle.addObserver(it) }
    }

    /**
     * Resolved lazily by Koin with this screen as parameter, so the first loadPresenter call
     * triggers resolution.
     */
    private val presenterFactory: ProfessionalStockSchedulerPresenterFactory by inject { parametersOf(this) }

    /**
     * Backs the lifecycle property, so presenters follow this view's lifecycle through this
     * object.
     */
    private val lifecycleOwner: ViewLifecycle<ProfessionalStockSchedulerScreen> = createViewLifecycle(this)

    override val lifecycle: Lifecycle
        get() = lifecycleOwner

    /**
     * Runtime implementation [ProfessionalStockSchedulerView]
     */
    override fun setState(state: SchedulerState) {
        this.state.value = state
    }
}
