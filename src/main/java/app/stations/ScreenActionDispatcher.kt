package app.stations

import androidx.lifecycle.viewModelScope
import coches.net.accountAdList.SellMethodSelectorActivity
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import coches.net.user.SocialLoginActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import app.account.link.AccountLinkType
import app.consent.DidomiConsentsManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

class ScreenActionDispatcher(
    val target: Any,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Never reassigned, so a missing year passes null.
        var fallback: Any? = null
        val receiver = target
        when (kind) {
            0 -> {
                val viewModel = (receiver as StationsListActivity).viewModel
                val stationType = viewModel.currentType
                val useCase = viewModel.resetGasStationFilterUseCase
                // The filter is reset before updateLocation runs, so that call already sees the
                // cleared filter.
                useCase.repository.resetFilter(stationType)
                viewModel.updateLocation()
                return Unit
            }
            1 -> {
                val emptyValue = TextFieldValue("")
                (receiver as MutableState<TextFieldValue>).value = emptyValue
                return Unit
            }
            2 -> {
                (receiver as NavController).popBackStack("filters", false)
                return Unit
            }
            3 -> {
                val activity = receiver as ModelDetailActivity
                // makeId and modelId need extras, and the !! throws if the activity was started
                // without any. The year is optional.
                val extras = activity.intent.extras!!
                val makeId = extras.get("ext:makeId")
                val modelExtras = activity.intent.extras!!
                val modelId = modelExtras.get("ext:modelId")
                val yearExtras = activity.intent.extras
                return parametersOf(makeId, modelId, yearExtras?.get("ext:year") ?: fallback)
            }
            4 -> {
                val viewModel = (receiver as SellMethodSelectorActivity).viewModel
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
                // Returns the SharedPreferences itself rather than Unit.
                return (receiver as DidomiConsentsManager).context.getSharedPreferences("captaincrunch-changed-consents", 0)
            }
        }
    }

    private fun loadSellMethods(viewModel: Any) {
    }
}
