/*
 * A single function object that routes one argument to one of five behaviours, chosen by the
 * integer kind fixed at construction, casting both the argument and owner to the types that branch
 * expects. Kind 0 clears focus, 1 handles a resolved device location on the station map, 2 wraps
 * owner items into a tagged result, 3 starts an immediate in-app update, and any other kind reacts
 * to login splash events. If kind does not match the runtime types of owner or argument, the first
 * cast throws ClassCastException. Only kind 2 returns something other than Unit.
 */
package app.ui.callbacks

import account.errors.LinkAccountsRequiredException
import account.errors.SocialLoginRequiredException
import account.loginsplash.LoginSplashFragment
import account.signin.SignInMode
import android.content.IntentSender
import android.location.Location
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import appupdate.UpdateRequest
import com.fenlelia.motor.account.user.SocialLoginActivity
import com.fenlelia.motor.account.user.SocialLoginLinkAccountsActivity
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import data.stations.StationLocation
import app.filter2.TypedItems
import kotlinx.coroutines.launch
import account.loginsplash.LoginSplashEvent
import app.analytics.station.UpdateGeolocationMapClickedEvent
import station.StationType
import tagged.TaggedValue
import timber.log.Timber

class ActionRouter(
    val owner: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument is only type-checked; clearing focus with force false lets an
                // element that captured focus keep it.
                p0 as KeyboardActionScope
                (owner as FocusManager).clearFocus(false)
            }
            1 -> {
                val location = p0 as Location?
                val fragment = owner as StationMapFragment
                // A null location does not move the map; the default location is loaded in the
                // view model scope instead.
                if (location != null) {
                    val latLng = LatLng(location.latitude, location.longitude)
                    // One StationLocation built from the found coordinates feeds the current and
                    // selected locations, the repository and the map state.
                    val addressLocation = StationLocation(null, latLng, false)
                    fragment.viewModel.onLocationFound()
                    val viewModel = fragment.viewModel
                    viewModel.currentLocation = addressLocation.copy()
                    viewModel.selectedLocation = addressLocation.copy()
                    viewModel.getLocations.repository.setAddressLocation(addressLocation)
                    viewModel.updateMapState(addressLocation = addressLocation)
                    // The geolocation click is tracked with the station type resolved by name from
                    // the current filters.
                    viewModel.tracker.track(
                        UpdateGeolocationMapClickedEvent(StationType.valueOf(viewModel.filters.stationType))
                    )
                    // The camera moves to the found coordinates only after the view model state,
                    // repository and tracking have been updated.
                    fragment.viewModel.moveCamera(latLng, 5, true)
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { viewModel.loadDefaultLocation() }
                }
            }
            2 -> {
                // The argument is only type-checked; the result depends on owner alone: non-null
                // items give Success with a null second value, null gives Failure.
                p0 as TaggedValue<*>?
                val items = owner as TypedItems?
                return if (items != null) TaggedValue.Success(items, null) else TaggedValue.Failure<Any?>()
            }
            3 -> {
                val appUpdateInfo = p0 as AppUpdateInfo
                // Any other availability, such as no update or an update already in progress, does
                // nothing.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val updateRequest = owner as UpdateRequest
                    val appUpdateManager = updateRequest.appUpdateManager
                    try {
                        // IMMEDIATE requests the full-screen blocking update flow; its result
                        // comes back to the activity under request code 52360.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            updateRequest.activity,
                            52360
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed launch is only logged, and the app keeps running on its current
                        // version.
                        Timber.m(e, "startUpdateFlowForResult Immediate failed")
                    }
                }
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so the argument must be a
                // LoginSplashEvent and owner a LoginSplashFragment.
                val event = p0 as LoginSplashEvent
                val fragment = owner as LoginSplashFragment
                when (event) {
                    LoginSplashEvent.Cancelled -> fragment.dismiss()
                    is LoginSplashEvent.Error -> {
                        val error = event.throwable
                        val launcher = fragment.socialLoginLauncher
                        // Social login needs both email and token; an error missing either, or of
                        // any other type, is ignored without UI.
                        if (error is SocialLoginRequiredException && error.email != null && error.token != null) {
                            val context = fragment.requireContext()
                            launcher.launch(SocialLoginActivity.newIntent(context, error.email!!, error.token!!))
                        } else if (error is LinkAccountsRequiredException && fragment.googleAccount != null) {
                            // A link-accounts error without a provider is ignored.
                            if (error.provider != null) {
                                // Only the link needs the account's d, so only this branch asserts it.
                                val accountInfo = fragment.googleAccount!!.d!!
                                val context = fragment.requireContext()
                                launcher.launch(
                                    SocialLoginLinkAccountsActivity.newIntent(context, accountInfo, error.provider!!)
                                )
                            }
                        }
                    }
                    LoginSplashEvent.Login -> fragment.openSignIn(SignInMode.LOGIN)
                    LoginSplashEvent.Signup -> fragment.openSignIn(SignInMode.SIGNUP)
                    is LoginSplashEvent.LoggedIn -> {
                        // The login is tracked before the optional onLoggedIn callback runs and
                        // the fragment is dismissed; a null callback is skipped.
                        fragment.tracker.trackLogin(event.user.id, event.method)
                        fragment.onLoggedIn?.invoke()
                        fragment.dismiss()
                    }
                    LoginSplashEvent.Close -> fragment.dismiss()
                }
            }
        }
        return Unit
    }
}
