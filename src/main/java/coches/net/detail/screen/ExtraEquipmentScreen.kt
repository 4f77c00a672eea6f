/*
 * A Compose view that shows an extra equipment card once its presenter renders an equipment list.
 * initPresenter builds that presenter from injected dependencies. render stores each state in a
 * Compose state holder, and the write recomposes Content. A tap on see more notifies the presenter
 * and opens a dialog listing every item.
 */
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
import androidx.appcompat.app.AlertDialog
import ad.detail.ui.ExtraEquipmentDependencies as ProfileViewModel
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppThemeLocals
import coches.net.detail.lifecycle.createViewLifecycle

class ExtraEquipmentScreen(
    context: Context
) : AbstractComposeView(context), KoinComponent, ExtraEquipmentView, LifecycleOwner {

    /**
     * The setter removes the old presenter from this lifecycle and adds the new one, so repeated
     * initPresenter calls never leave two presenters observing.
     */
    private var presenter: ExtraEquipmentPresenter? = null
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
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private val stateHolder = mutableStateOf<ExtraEquipmentState>(ExtraEquipmentState.Loading)

    /**
     * Until this runs, presenter is null, so no lifecycle events reach a presenter and taps only
     * open the dialog.
     */
    fun initPresenter(value: Int) {
        val scope = presenterFactory.adDetailUseCase
        val labelGenerator = presenterFactory.tracker
        val extraFieldIdFormatter = presenterFactory.view
        val postCodeService = presenterFactory.mainScheduler
        presenter =
            ExtraEquipmentPresenter(
                adId = value,
                view = extraFieldIdFormatter,
                adDetailUseCase = scope,
                tracker = labelGenerator,
                main = postCodeService
            )
    }

    override fun render(state: ExtraEquipmentState) {
        stateHolder.value = state
    }

    @Composable
    override fun Content() {
        val currentState = stateHolder.value
        // Loading and any other state draw nothing, so the view stays empty until a list arrives.
        if (currentState is ExtraEquipmentState.ExtraEquipmentList) {
            AppThemeLocals {
                // The click lambda is remembered per view and state, so a new list yields a new
                // lambda that captures its items.
                ExtraEquipmentCard(
                    visibleEquipments = currentState.items,
                    onClickVisible = remember(this, currentState) {
                        { presenter?.onSeeMoreClicked(); showAllEquipment(currentState.items) }
                    }
                )
            }
        }
    }

    /** Every equipment group with all its items, in a dialog. */
    private fun showAllEquipment(items: List<ExtraEquipmentState.ExtraEquipmentItemModel>) {
        // Each item becomes its title and value on two lines, with a blank line between items; for
        // example, (Audio, Premium) and (Seats, Heated) give "Audio\nPremium\n\nSeats\nHeated".
        AlertDialog.Builder(context)
            .setTitle(R.string.detail_section_extra_equipment)
            .setMessage(items.joinToString("\n\n") { "${it.title}\n${it.value}" })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
