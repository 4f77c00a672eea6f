/*
 * Dispatches one untyped argument to one of nine handlers chosen by kind, each casting the owner
 * and the argument to the types its branch needs. The handlers send events, launch work in a view
 * model's scope, reset or replace state, record viewed indexes, forward a user id, open an ad
 * detail, or build a changed filter field. Callers that use the returned value must pair the kind
 * with the result type that branch produces.
 */
package app.account.register

import app.account.compose.FilterValue
import androidx.lifecycle.viewModelScope
import account.loginsplash.LoginSplashEvent
import account.loginsplash.LoginSplashViewModel
import app.filter.ui3.VehicleField
import app.offers.AddressSearchScreenState
import app.offers.AddressSearchViewModel
import app.purchases.PurchasesViewModel
import station.Station
import app.tracking.AdDetailResult
import coches.net.detail.screen.ContactScreen
import coches.net.detail.screen.SimilarAdsScreen
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.cards.MicroCardModel

/**
 * Merged lambda callbacks; [kind] selects which one runs.
 */
class DetailCallbacks(val owner: Any, val kind: Int) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        // Side-effect kinds return Unit. Kind 4 returns the copied VehicleField, and kind 7
        // returns whatever onPermissionResult returns.
        return when (kind) {
            0 -> {
                (owner as (String) -> Unit)(p1 as String)
                Unit
            }
            1 -> {
                (owner as LoginSplashViewModel).events.trySend(LoginSplashEvent.ShowSocialUserLogged(p1 as AdDetailResult))
                Unit
            }
            2 -> {
                val station = p1 as Station
                val viewModel = (owner as StationsListActivity).viewModel
                // The work runs in the view model's scope, not the activity's, and receives both
                // the view model and the tapped station.
                viewModel.viewModelScope.launch(block = StationsListCoroutine(viewModel, station))
                Unit
            }
            3 -> {
                (owner as AddressSearchViewModel).state.update { it.copy(screenState = AddressSearchScreenState.Initial) }
                Unit
            }
            4 -> {
                val vehicleField = p1 as VehicleField
                // Returns a new copy with the model value replaced; the incoming field is left as it
                // was.
                vehicleField.copy(model = vehicleField.model.copy(value = owner as FilterValue))
            }
            5 -> {
                val indexes = p1 as Set<Int>
                // An empty set skips the cast of the owner entirely; a non-empty set is merged
                // into the activity's viewed indexes.
                if (indexes.isNotEmpty()) {
                    val activity = owner as ModelDetailActivity
                    activity.viewedIndexes.addAll(indexes)
                }
                Unit
            }
            6 -> {
                (owner as PurchasesViewModel).selectionHandler.onSelected((p1 as AdDetailResult).user.id)
                Unit
            }
            7 -> (owner as ContactScreen).viewmodel.onPermissionResult(p1 as Boolean)
            else -> {
                // Every kind above 7 or below 0 ends here and opens the detail for the card's id.
                val card = p1 as MicroCardModel
                (owner as SimilarAdsScreen).getNavigator().openAdDetail(card.id)
                Unit
            }
        }
    }
}
