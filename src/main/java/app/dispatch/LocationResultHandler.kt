/*
 * Handles activity results for two hosts, chosen by kind: for kind 0 the owner must be a
 * StationMapFragment, and for any other kind a SocialLoginDialog; a mismatch fails the cast. Only
 * RESULT_OK (-1) results act, and other codes are ignored. For the map, the filter and location
 * repositories are read again and compared with the view model's current values, so stations
 * reload only when something changed.
 */
package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import login.SocialLoginDialog

/** Activity result callback whose behaviour is picked by [kind]. */
class LocationResultHandler(val owner: Fragment, val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val res = value as ActivityResult
                if (res.resultCode == -1) {
                    val fragment = owner as StationMapFragment
                    val state = fragment.getViewModel()
                    val newFilter = state.getCurrentFilterUseCase.repository.getFilter()
                    val sameFuelType =
                        newFilter.stationType == state.selectedStationType
                    // A changed station type updates the view model and then falls through to the
                    // reload below without checking the location.
                    if (!sameFuelType) {
                        state.selectedStationType = newFilter.stationType
                        state.updateScreenState()
                    }
                    if (sameFuelType) {
                        val locationState = fragment.getViewModel()
                        val newLocation = locationState.getLastLocationUseCase.repository.getLocation()
                        val sameLocation = locationState.lastLocation == newLocation
                        if (!sameLocation) {
                            locationState.lastLocation = newLocation
                            locationState.updateScreenState()
                        }
                        // Nothing changed: no reload needed
                        if (sameLocation) return
                    }
                    // Reached when the station type or the location differs. For example, with the
                    // same type but a moved location, lastLocation is updated first and then the
                    // stations reload.
                    fragment.getViewModel().clearAndReload()
                    fragment.getViewModel().refreshStations(reload = true)
                }
            }

            else -> {
                val result = value as ActivityResult
                if (result.resultCode == -1) {
                    val dialog = owner as SocialLoginDialog
                    val onEnable = dialog.onDismiss
                    // The dismiss listener, if set, runs before the dialog is dismissed.
                    onEnable?.invoke()
                    dialog.dismiss()
                }
            }
        }
    }
}
