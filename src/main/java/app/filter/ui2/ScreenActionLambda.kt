/*
 * Runs one of thirteen no-argument actions on a single captured screen, dialog or state object,
 * chosen by caseIndex, and casts the capture to the type that case expects. Most cases reach the
 * capture's view model to reset or update state, track analytics, navigate or start work. Cases 2
 * and 4 and the default case instead return Koin parameters built from the capture. Every other
 * case returns Unit.
 */
package app.filter.ui2

import analytics.ContentType
import analytics.InteractionEvent
import analytics.InteractionType
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.checkout.ReservationDialog
import appupdate.AppUpdateChecker
import coches.net.detail.GalleryAdActivity
import coches.net.detail.screen.ImportantDataScreen
import coches.net.filter.ComposeFilterActivity
import coches.net.user.ResetPwdActivity
import coches.net.user.detail.UserPrivacyPreferencesActivity
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import comments.CommentRecommendationDialog
import app.home.InfoDialogFragment as InfoDialog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.kotlin.addTo
import station.StationType
import org.koin.core.parameter.parametersOf
import privacy.PrivacyPreferencesAccepted
import rating.RatingDialog
import requests.ReservationRequests
import reservation.ReservationDialogViewModel
import screens.Screen
import app.dispatch.StationMapViewModel
import app.analytics.station.StationsFiltersRestartClicked as FilterResetEvent
import tracking.LocationEvent

/** Shared body of several no-argument callbacks; [caseIndex] selects which one runs. */
class ScreenActionLambda(@JvmField val capture: Any?, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val viewModel = (capture as FilterActivity).viewModel
            val mutableStateFlow = viewModel.stateFlow
            // Each listed field takes its value from defaultFilter and isDefaultFilter becomes
            // true; any field that is not listed keeps its current value.
            mutableStateFlow.update { filterState ->
                val defaultFilter = viewModel.defaultFilter
                filterState.copy(
                    radio = defaultFilter.radio,
                    fuelType = defaultFilter.fuelType,
                    gasStationType = defaultFilter.gasStationType,
                    isDefaultFilter = true,
                    minPower = defaultFilter.minPower,
                    minChargers = defaultFilter.minChargers,
                    locationTypes = defaultFilter.locationTypes,
                    typeConnectors = defaultFilter.typeConnectors
                )
            }
            // The station type is kept by the reset, so the event carries the type on screen.
            // valueOf throws if that id names no StationType.
            viewModel.eventDispatcher.dispatch(FilterResetEvent(StationType.valueOf(mutableStateFlow.value.toFilter().stationType.id)))
            Unit
        }
        1 -> {
            val stationMapFragment = capture as StationMapFragment
            // The active-location sheet is dismissed only when it is showing.
            if (stationMapFragment.activeLocationBottomSheet.isVisible) {
                stationMapFragment.activeLocationBottomSheet.dismiss()
            }
            val viewModel = stationMapFragment.viewModel
            // stationsRefreshed limits the refresh around DefaultLocation to once per view model;
            // later calls skip it but still dispatch the LocationEvent.
            if (!viewModel.stationsRefreshed) {
                viewModel.refreshStations(StationMapViewModel.DefaultLocation)
                viewModel.stationsRefreshed = true
            }
            stationMapFragment.viewModel.eventDispatcher.dispatch(LocationEvent(false))
            Unit
        }
        2 -> {
            val activity = capture as ComposeFilterActivity
            parametersOf(activity.filterId)
        }
        3 -> {
            val viewModel = (capture as CommentRecommendationDialog).viewModel
            // The confirmation is tracked first, then the recommended comments are opened, and
            // only after that does the view model close.
            viewModel.tracker.track(InteractionEvent(InteractionType.COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT_OK))
            viewModel.navigator.open("comments", "", ContentType.RECOMMENDED_COMMENT)
            viewModel.close()
            Unit
        }
        4 -> {
            val dialog = capture as RatingDialog
            parametersOf(dialog, dialog.rating)
        }
        5 -> {
            val viewModel = (capture as GalleryAdActivity).viewModel
            // Screen.Gallery gets null while the ad is not loaded, but the id string is always
            // taken from adId.
            val adId = viewModel.adId.toString()
            viewModel.tracker.trackScreen(Screen.Gallery(viewModel.ad?.id), adId, null)
            Unit
        }
        6 -> {
            (capture as MutableState<Boolean>).value = false
            Unit
        }
        7 -> {
            val checker = capture as AppUpdateChecker
            val task = checker.appUpdateManager.appUpdateInfo
            // appUpdateInfo is an asynchronous task, so onAppUpdateInfo runs later, only on
            // success, and receives the task together with its result.
            task.addOnSuccessListener { info -> checker.onAppUpdateInfo(task, info) }
            Unit
        }
        8 -> {
            val localNavigatorImpl = (capture as ResetPwdActivity).navigator
            val context = localNavigatorImpl.context
            // A view intent for the store app's market URI is tried first; if no activity handles
            // it, ActivityNotFoundException leads to the same request through the store's web
            // address.
            try {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.bikes")), null)
            } catch (exception: ActivityNotFoundException) {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.bikes")), null)
            }
            Unit
        }
        9 -> {
            (capture as InfoDialog).dismiss()
            Unit
        }
        10 -> {
            val viewModel = (capture as UserPrivacyPreferencesActivity).viewModel
            viewModel.accountsTracker.track(PrivacyPreferencesAccepted)
            // Tracking happens at once. The deletion runs in viewModelScope, so it is cancelled if the
            // view model is cleared.
            viewModel.viewModelScope.launch { viewModel.deleteAccount() }
            Unit
        }
        11 -> {
            val dialog = capture as ReservationDialog
            val reservation = dialog.viewModel
            val searchId = dialog.itemId
            // The click is tracked before the token check, so it is counted even when no
            // reservation request is made.
            reservation.clickTracker.trackClick("flujo", searchId)
            val reservation2 = dialog.viewModel
            val token = reservation2.tokenProvider.get()
            if (token != null) {
                // The result is delivered on the view model's scheduler, and adding the
                // subscription to the view model's disposables ties its lifetime to that
                // container.
                val disposable = ReservationRequests.create(reservation2.repository, reservation2.reservationId)
                    .observeOn(reservation2.scheduler)
                    .subscribe({ result -> reservation2.onReservationCreated(token, result) }, { error -> reservation2.onReservationFailed(error) })
                disposable.addTo(reservation2.disposables)
            } else {
                // Without a token no request is sent, and the UI state switches to MissingToken.
                reservation2.uiState.update { ReservationDialogViewModel.UiState.MissingToken }
            }
            // The dialog is dismissed in both branches right after the request starts, without
            // waiting for its outcome.
            dialog.dismiss()
            Unit
        }
        else -> parametersOf(capture as ImportantDataScreen)
    }
}
