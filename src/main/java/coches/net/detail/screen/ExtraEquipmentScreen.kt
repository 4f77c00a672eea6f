package coches.net.detail.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presentation.FieldIdsFormatter
import presentation.ProfileViewModel
import motor.theme.AppThemeLocals
import viewlifecycle.createViewLifecycle

class ExtraEquipmentScreen(
    context: Context
) : AbstractComposeView(context), KoinComponent, FieldIdsFormatter, LifecycleOwner {

    /**
     * The setter keeps at most one presenter observing the lifecycle. The previous one is detached
     * before the new one attaches, so repeated initPresenter calls leave no stale observer.
     */
    private var presenter: ContextBridge? = null
        set(value) {
            val previousValue = field
            if (previousValue != null) {
                lifecycle.removeObserver(previousValue)
            }
            field = value
            if (value != null) {
                lifecycle.addObserver(value)
            }
        }
    private val presenterFactoryLazy = inject<ProfileViewModel> { parametersOf(this) }
    private val presenterFactory by presenterFactoryLazy
    private val lifecycleRegistry = createViewLifecycle(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    /**
     * Starts as Initial, so Content draws nothing until showState delivers a Loaded state.
     */
    private val stateHolder = mutableStateOf<NewsFilter>(NewsFilter.Initial)

    /**
     * Each call builds a new bridge for the given value and replaces any earlier one.
     */
    fun initPresenter(value: Int) {
        val scope = presenterFactory.adDetailUseCase
        val labelGenerator = presenterFactory.tracker
        val extraFieldIdFormatter = presenterFactory.view
        val postCodeService = presenterFactory.mainScheduler
        presenter =
            ContextBridge(
                value = value,
                vehicleService = extraFieldIdFormatter,
                navigator = scope,
                labelGenerator = labelGenerator,
                postCodeService = postCodeService
            )
    }

    override fun showState(state: NewsFilter) {
        // Writing Compose state triggers recomposition of Content.
        stateHolder.value = state
    }

    @Composable
    override fun Content() {
        val currentState = stateHolder.value
        if (currentState is NewsFilter.Loaded) {
            AppThemeLocals {
                ExtraEquipmentCard(
                    visibleEquipments = currentState.equipments,
                    onClickVisible = remember(this, currentState) {
                        { presenter?.onSeeMoreClicked(currentState) }
                    }
                )
            }
        }
    }
}
