/*
 * Routes one-argument callbacks to five receivers, chosen by kind: a Google social login failure,
 * a legal link tap in a contact form, a station route tap in a list, a favorite list load error
 * and a rapid pay reset. Each branch casts both the receiver and the argument to the types it
 * expects. A mismatched kind, receiver or argument therefore throws ClassCastException when the
 * callback is invoked.
 */
package account.loginsplash

import androidx.lifecycle.viewModelScope
import app.actions2.ContactFormFragment
import app.analytics.station.StationMapRouteClickedEvent
import app.reservation.GoToRapidPayNewFlowViewModel as GoToRapidPayViewModel
import app.reservation.ScreenState
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import favorites.datasources.ContactOrigin as DetailAction
import favorites.viewmodel.FavoriteListEvent
import favorites.viewmodel.FavoriteListViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.PageType
import station.GeoPoint
import station.StationType
import timber.log.Timber

// Shared single-argument callback; kind selects which receiver and handler are used.
class LoginSplashCallback(val receiver: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val throwable = p1 as Throwable
                (receiver as LoginSplashViewModel).events.trySend(LoginSplashEvent.ShowErrorGoogleLoginSocial(throwable))
            }
            1 -> {
                val link = p1 as String
                // Only the exact strings "TOS" and "PRIVACY" open a page; any other link,
                // including an empty one, does nothing.
                val isTermsOfService = link == "TOS"
                val fragment = receiver as ContactFormFragment
                if (isTermsOfService) {
                    fragment.navigator.openTermsOfService()
                } else if (link == "PRIVACY") {
                    fragment.navigator.openPrivacyPolicy()
                }
            }
            2 -> {
                val point = p1 as GeoPoint
                val viewModel = (receiver as StationsListActivity).viewModel
                // selectPoint runs in a coroutine bound to the view model's scope, so clearing the
                // view model cancels it.
                viewModel.viewModelScope.launch {
                    viewModel.selectPoint(point)
                }
                // StationType.valueOf throws IllegalArgumentException if the current type id
                // matches no enum constant name.
                val event = StationMapRouteClickedEvent(StationType.valueOf(viewModel.currentType.id), PageType.LIST)
                viewModel.eventDispatcher.dispatch(event)
            }
            3 -> {
                val error = p1 as DetailAction
                val viewModel = receiver as FavoriteListViewModel
                Timber.d("Error obtaining favorite list")
                // Network, server and any other error value all send the same ShowError event, and
                // the result of trySend is not checked.
                val isNetworkError = error == DetailAction.NetworkError
                val events = viewModel.events
                if (isNetworkError) {
                    events.trySend(FavoriteListEvent.ShowError)
                } else if (error == DetailAction.ServerError) {
                    events.trySend(FavoriteListEvent.ShowError)
                } else {
                    events.trySend(FavoriteListEvent.ShowError)
                }
            }
            else -> {
                // Any other kind, negatives included, resets the rapid pay screen to Idle.
                val viewModel = receiver as GoToRapidPayViewModel
                viewModel.uiState.update { ScreenState.Idle }
            }
        }
    }
}
