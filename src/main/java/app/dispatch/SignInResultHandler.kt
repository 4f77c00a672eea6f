/*
 * Handles two sign-in related results, chosen by kind. Value is cast to ActivityResult before the
 * branch, so both kinds require one. Kind 0 reloads a StationMapFragment's stations around the
 * freshly read last location. Any other kind finishes a Google sign-in for a SocialLoginDialog and
 * hands the server auth code to its login view model, tracking errors and cancellations.
 */
package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import account.loginsplash.SplashException
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import login.SocialLoginDialog

/** Activity result callback whose behaviour is picked by [kind]. */
class SignInResultHandler(val owner: Fragment, val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        when (kind) {
            0 -> {
                if (result.resultCode == -1) {
                    val fragment = owner as StationMapFragment
                    fragment.getViewModel().clearAndReload()
                    val state = fragment.getViewModel()
                    val location = state.getLastLocationUseCase.repository.getLocation()
                    state.lastLocation = location
                    // The camera is moved to the same freshly read location, after clearAndReload
                    // has run and before the refresh with radius 5.
                    state.cameraLocation = location.copy()
                    state.updateScreenState(cameraLocation = state.cameraLocation)
                    fragment.getViewModel().refreshStations(
                        radius = 5,
                        reload = true
                    )
                }
            }

            else -> {
                val resultCode = result.resultCode
                val fragment = owner as SocialLoginDialog
                if (resultCode == -1) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    try {
                        // getResult throws ApiException when the sign-in task failed, which jumps
                        // to the catch. A null account, or one without a server auth code, is
                        // still stored but starts no login.
                        val account = task.getResult(ApiException::class.java)
                        fragment.googleAccount = account
                        if (account != null && account.serverAuthCode != null) {
                            fragment.getLoginViewModel()
                                .loginWithGoogle(fragment.googleAccount!!.serverAuthCode!!)
                        }
                    } catch (t: ApiException) {
                        fragment
                            .socialLoginTracker.value
                            .trackError("google", SplashException())
                        Jt.a_2.a.m(t, "Error getting Google sign in")
                    }
                } else {
                    // 0 is RESULT_CANCELED: only that code is tracked as an error, while
                    // onCancelled runs for every code other than RESULT_OK.
                    if (resultCode == 0) {
                        fragment
                            .socialLoginTracker.value
                            .trackError("google", SplashException())
                    }
                    fragment.callback?.onCancelled()
                }
            }
        }
    }
}
