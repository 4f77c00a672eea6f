/*
 * Runs a no-argument action picked by index against a captured target, casting the target to the
 * screen or dialog that the case expects. The actions reset the vehicles in the filter form and
 * cancel an instant-offer modal. Others open a shared preferences file, set the new-categories
 * banner flag and refresh last views. The rest show the RapidPay dialog once or close confirmation
 * and info dialogs. Only index 2 returns a value other than Unit.
 */
package app.filter.actions

import android.content.SharedPreferences
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState
import com.fenlelia.motor.talrador.StandaloneTalraDorActivity
import com.fenlelia.securepayment.buyeroffer.ui.RapidPayActivity
import confirmation.ConfirmationDialog
import dialogs.RapidPayDialog
import app.filter.ui3.VehiclesField
import filtertracking.VehiclesResetEvent
import home.CategoriesFragment
import info.InfoDialog
import kotlinx.coroutines.flow.update
import home.presenters.LastViewsAction
import lastviews.LastViewsFragment
import offers.InstantOfferEvent
import app.talrador.metrics.TalraDorModalCanceled
import app.talrador.metrics.TipsType
import payments.DialogCallback
import visitor.VisitorIdProvider

// Runs one of several actions, chosen by [index], on the captured [target].
class ScreenActionHandler(val target: Any?, val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        val target = this.target
        return when (index) {
            0 -> {
                val viewModel = (target as ComposeFilterActivity).viewModel
                val formState = viewModel.formState
                val state = formState.value

                // The vehicles are cleared only when the current state is a SearchForm, but the
                // reset event is sent in every case.
                if (state is FormState.SearchForm) {
                    formState.update {
                        state.copy(vehicles = VehiclesField(viewModel.clearVehicles(state.vehicles.items)))
                    }
                }

                viewModel.tracker.events.send(VehiclesResetEvent())
                Unit
            }
            1 -> {
                val viewModel = (target as StandaloneTalraDorActivity).viewModel
                viewModel.setLoading(false)
                val tipsType = TipsType.TIPS
                viewModel.tracker.track(TalraDorModalCanceled())
                viewModel.events.post(InstantOfferEvent.Close)
                Unit
            }
            // Returns the SharedPreferences file named mcvid from the visitor provider's context.
            2 -> (target as VisitorIdProvider).context.getSharedPreferences("mcvid", 0)
            3 -> {
                val alerts = (target as CategoriesFragment).viewModel.alertPreferences
                (alerts.preferences.value as SharedPreferences).edit()
                    .putBoolean("NEW_CATEGORIES_BANNER", true)
                    .apply()
                Unit
            }
            4 -> {
                (target as LastViewsFragment).actions.dispatch(LastViewsAction.Refresh)
                Unit
            }
            5 -> {
                val activity = target as RapidPayActivity
                val supportFragmentManager = activity.supportFragmentManager
                // The tag lookup keeps a second RapidPayDialog from being shown while one tagged
                // TAG is already attached; its callback is DialogCallback index 6 on this
                // activity.
                if (supportFragmentManager.findFragmentByTag("TAG") == null) {
                    val callback = DialogCallback(activity, 6)
                    RapidPayDialog(callback).show(supportFragmentManager, "TAG")
                }
                Unit
            }
            6 -> {
                val dialog = target as ConfirmationDialog
                // The listener, if any is set, is told before the dialog is dismissed.
                dialog.listener?.onClose()
                dialog.dismiss()
                Unit
            }
            else -> {
                (target as InfoDialog).dismiss()
                Unit
            }
        }
    }
}
