/*
 * Another set of zero-argument screen actions, picked by kind and run against target. Kinds 0, 1,
 * 2, 4 and 5 return Unit. Kind 3 returns the result of tt.b_2.a built from the intent extras. Any
 * kind above 5 returns a SharedPreferences object rather than Unit.
 */
package app.stations

import androidx.lifecycle.viewModelScope
import coches.net.accountAdList.SellMethodSelectorActivity
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.motor.account.user.SocialLoginActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import app.account.link.AccountLinkType
import app.consent.DidomiConsentsManager
import d0.r0_2
import d1.I_2
import kotlinx.coroutines.launch

class ScreenActionDispatcher(
    val target: Any,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Never assigned, so a missing "ext:year" extra is passed on as null.
        var fallback: Any? = null
        val receiver = target
        when (kind) {
            0 -> {
                val viewModel = (receiver as StationsListActivity).viewModel
                val stationType = viewModel.currentType
                val useCase = viewModel.resetFilterUseCase
                // Clears the stored filter for the current station type, then asks the view model
                // to update the location.
                useCase.repository.resetFilter(stationType)
                viewModel.updateLocation()
                return Unit
            }
            1 -> {
                val emptyValue = I_2(6, "", 0L)
                (receiver as r0_2).setValue(emptyValue)
                return Unit
            }
            2 -> {
                g3.m_2.l(receiver as g3.A_2, "filters", false)
                return Unit
            }
            3 -> {
                val activity = receiver as ModelDetailActivity
                // The !! throws NullPointerException when the activity was started without extras,
                // so make and model require extras, while the year lookup tolerates their absence.
                val extras = activity.intent.extras!!
                val makeId = extras.get("ext:makeId")
                val modelExtras = activity.intent.extras!!
                val modelId = modelExtras.get("ext:modelId")
                val yearExtras = activity.intent.extras
                return tt.b_2.a(makeId, modelId, yearExtras?.get("ext:year") ?: fallback)
            }
            4 -> {
                val viewModel = (receiver as SellMethodSelectorActivity).viewModel
                // The coroutine is tied to the view model's scope and is cancelled when that view
                // model is cleared.
                viewModel.viewModelScope.launch {
                    loadSellMethods(viewModel)
                }
                return Unit
            }
            5 -> {
                (receiver as SocialLoginActivity).viewModel.linkRequests.send(AccountLinkType.Social)
                return Unit
            }
            else -> {
                // Each call looks up the named preferences file from the manager's context and
                // returns it to the caller.
                return (receiver as DidomiConsentsManager).context.getSharedPreferences("captaincrunch-changed-consents", 0)
            }
        }
    }

    private fun loadSellMethods(viewModel: Any) {
    }
}
