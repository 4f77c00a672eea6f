/*
 * Dispatches a no-argument callback by its kind code, casting the shared target to the type that
 * branch expects and acting on it. Kinds 0 to 6 each expect their own target type, and any other
 * kind treats the target as a ComparatorActivity. Only kind 6 returns a value; every other branch
 * falls through to return Unit.
 */
package app.account.register

import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableState
import ad.detail.AdDetailFragment
import adlist.ui.CarfaxCard
import adlist.ui.CarfaxCardBinder
import app.comparator.ComparatorEvent
import app.home.HomeFragment
import app.notifications.ActivatingNotificationsButtonClicked
import app.notifications.AlertOrigin
import coches.net.accountAdList.SurveyActivity
import coches.net.comparator.view.ComparatorActivity
import coches.net.superoffer.SuperOfferActivity
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity

// Each kind selects one of several no-argument callbacks sharing this class.
class MultiActionFunction0(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // A target whose type does not match its kind throws ClassCastException at that branch's
        // cast.
        val target = target
        when (kind) {
            4 -> {
                val fragment = target as HomeFragment
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.activity,
                        SuperOfferActivity::class.java
                    )
                )
            }
            1 -> {
                val state = target as MutableState<Boolean>
                state.value = java.lang.Boolean.FALSE
            }
            6 -> {
                val card = target as CarfaxCard
                // Kind 6 returns the binder's result directly instead of Unit.
                return CarfaxCardBinder.bind(card)
            }
            5 -> {
                val activity = target as ImagePickerActivity
                activity.openAppSettings()
            }
            2 -> {
                val fragment = target as AdDetailFragment
                fragment.requireActivity().onBackPressed()
            }
            3 -> {
                val activity = target as SurveyActivity
                // Swaps visibility so the web view replaces the loading indicator.
                activity.bindings.loading.visibility = View.GONE
                activity.bindings.webview.visibility = View.VISIBLE
            }
            0 -> {
                val callback = target as (String) -> Unit
                callback("")
            }
            else -> {
                val viewModel = (target as ComparatorActivity).viewModel
                // The click is tracked before ActivateNotifications is posted to the view model's
                // events.
                viewModel.tracker.eventTracker.track(
                    ActivatingNotificationsButtonClicked(true, AlertOrigin.COMPARATOR)
                )
                viewModel.events.post(ComparatorEvent.ActivateNotifications)
            }
        }
        return Unit
    }
}
