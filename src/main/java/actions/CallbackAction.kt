/*
 * Each instance pairs a target with an integer code and, when invoked, casts the target to the
 * class that code expects and runs that branch. Most branches close an activity, call a lambda or
 * forward to a view model, tracker or presenter, and then return Unit. Code 5 returns a call
 * result built from the fragment's ad fields, code 8 returns an iterator, and the fallback returns
 * a string set taken from consent preferences.
 */
package actions

import addetail.AdDetailFragment
import ad.detail.AdDetailWithToolbarFragment
import app.notifications.AlertOrigin
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import coches.net.accountAdList.SellMethodSelectorActivity
import com.fenlelia.motor.common.webview.ui.InternalUrlActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.fenlelia.motor.products.VisibilityProductsActivity
import app.consent.DidomiConsentsManager
import kotlinx.coroutines.launch

/**
 * Runs one of several callbacks on [target], selected by [type].
 */
class CallbackAction<T>(val target: Any, val type: Int): () -> T? {

    /**
     * Wrapping a collection selects code 8, so each invoke hands back a fresh iterator over it.
     */
    constructor(collection: Collection<*>) : this(collection, 8)

    override fun invoke(): T? {
        when (type) {
            0 -> (target as InternalUrlActivity).finish()
            1 -> (target as() -> Unit).invoke()
            2 -> Jt.a_2.a.a("Contact to ${target as String} saved")
            3 -> (target as StationsListActivity).viewModel.updateLocation()
            4 -> {
                target as AdDetailFragment
                val origin = AlertOrigin.CREATE_ALERT_FROM_DETAIL
                target.requestNotificationPermission(origin)
                target.viewModel.tracker.trackCreateAlert(origin)
            }
            5 -> {
                target as AdDetailWithToolbarFragment
                return tt.b_2.a(
                    target.adId,
                    target.position,
                    target.count,
                    target.searchContext,
                    target
                ) as T?
            }
            6 -> {
                target as VisibilityProductsActivity
                target.finish()
            }
            7 -> {
                target as SellMethodSelectorActivity
                val presenter = target.presenter
                // Runs in the presenter's viewModelScope, so invoke returns at once and the work
                // is cancelled when that view model is cleared.
                presenter.viewModelScope.launch {
                    presenter.launchContinuation()
                }
            }
            8 -> return ((target as Collection<*>).iterator() as T)
            else -> {
                target as DidomiConsentsManager
                // Reads the changed purposes first and then clears the entire preferences file,
                // not just this key, so a second call finds an empty set; edit without commit
                // applies asynchronously.
                val result = target.preferences.value.getStringSet("changed_purposes", emptySet())
                if (result != null) {
                    target.preferences.value.edit {
                        clear()
                    }
                }
                return result!! as T
            }
        }

        return Unit as T
    }
}
