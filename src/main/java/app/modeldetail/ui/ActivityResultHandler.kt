/*
 * Routes one activity result to one of three owners, picked by method: 0 takes an ActivityResult
 * for a ModelSearchSheet, 1 takes a Boolean for a VisibilityProductsActivity, and any other value
 * takes an ActivityResult for an InboxFragment. Owner and result are cast without checks, so
 * pairing a method with the wrong owner or result type throws ClassCastException when the result
 * arrives.
 */
package app.modeldetail.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.inbox.InboxFragment
import app.inbox.PartnerLoadCoroutine
import com.fenlelia.motor.products.VisibilityProductsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modeldetail.ModelKeyCoroutine

class ActivityResultHandler(
    private val owner: Any,
    private val method: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (method) {
            0 -> { // model picked from the search sheet
                val activityResultArg = result as ActivityResult
                // Only result code 400 counts; any other code leaves the sheet untouched.
                if (activityResultArg.resultCode != 400) return
                val data = activityResultArg.data
                // A missing key yields "0", which the sheet reads as no model chosen.
                val keyId = data?.extras?.getString("res:keyId") ?: "0"
                val fragment = owner as ModelSearchSheet
                fragment.modelId = keyId
                val pcl = fragment.viewModel
                val keyValue = data?.extras?.getString("res:keyValue") ?: ""
                // Runs ModelKeyCoroutine with the view model and the key value ("" when absent) in
                // viewModelScope, so it is cancelled when the view model is cleared.
                pcl.viewModelScope.launch(
                    block = ModelKeyCoroutine(pcl, keyValue, null) as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val needsMembership = result as Boolean
                val presenter = owner as VisibilityProductsActivity
                presenter.presenter.setVisibility(needsMembership)
            }
            else -> { // partner chosen from the inbox
                val activityResultArg = result as ActivityResult
                val fragment = owner as InboxFragment
                val data = activityResultArg.data
                val partnerId = data?.getStringExtra("PARTNER_ID")
                // Needs both code 102 and a partner id; otherwise nothing is launched.
                if (activityResultArg.resultCode != 102 || partnerId == null) return
                val inboxViewModel = fragment.viewModel
                inboxViewModel.coroutineScope.launch(
                    block = PartnerLoadCoroutine(inboxViewModel, partnerId, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
