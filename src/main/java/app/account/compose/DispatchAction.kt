/*
 * Bundles several unrelated one-shot actions into one function object, where kind picks the branch
 * and target is cast to the type that branch expects. A target whose type does not match its kind
 * fails with a ClassCastException when invoked. Branches that only cause a side effect return
 * Unit, while kinds 1 to 3 return whatever their last call produces.
 */
package app.account.compose

import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import actionscreen.ActionScreen
import androidx.compose.runtime.MutableState
import com.fenlelia.motor.talrador.appointment.AppointmentActivity
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import coches.net.savedsearches.views.SavedSearchesFragment
import location.RequestLocationFragment
import password.PasswordViewController
import sellscreen.ScreenWithAdId
import sellstate.SellEvent

/**
 * Kinds 0 to 7 each have their own branch, and any other value falls through to the saved-searches
 * branch.
 */
class DispatchAction(private val target: Any?, private val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Flips the boolean held in the state, so true becomes false and false becomes true.
            0 -> { val s = target as MutableState<Boolean>; s.value = !s.value; Unit }
            1 -> {
                val f = target as RequestLocationFragment
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // The flag starts the system location settings screen in a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                f.requireContext().startActivity(intent)
            }
            // Reads the dealers array from the activity's launch extras. It throws if the extras
            // or the array are absent, and each element must be a Dealer.
            2 -> (target as AppointmentActivity).intent.extras?.getParcelableArray("extra:dealers")
                ?.map { (it as Dealer) }
                ?: throw IllegalStateException("Empty available dealers list")
            // Target is a function that opens preferences by name, and it is called with one fixed
            // file name.
            3 -> (target as (String) -> SharedPreferences).invoke("appboyConsent.prefs")
            4 -> (target as () -> Unit).invoke()
            5 -> { (target as ScreenWithAdId).viewModel.events.send(SellEvent.OnSellThisClicked); Unit }
            6 -> { (target as PasswordViewController).viewModel.selectDataTab(); Unit }
            7 -> { (target as ActionScreen).viewModel.onActionClicked(); Unit }
            else -> {
                val f = target as SavedSearchesFragment
                f.viewModel.handleAlarm(f.idAlarm)
                Unit
            }
        }
    }
}
