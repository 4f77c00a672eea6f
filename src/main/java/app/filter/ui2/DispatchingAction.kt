/*
 * Implements a parameterless function whose body is picked by an integer kind, casting the single
 * stored target to the type that branch expects and running it. Branches either perform side
 * effects and yield Unit, or return a value such as stored search arguments or a created picker.
 * Any kind other than 0 through 7 falls through to the Google sign-in path. The target must
 * therefore match the kind, or the cast throws ClassCastException.
 */
package app.filter.ui2

import actions.LegalDialogAction
import android.app.Activity
import android.content.SharedPreferences
import app.di.NavigateBackEvent
import app.schedule.ProfessionalStockFragment
import callbacks.LegalConsentAction
import coches.net.detail.AdDetailComposeFragment
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import com.fenlelia.motor.mobilityServices.ui.list.StationsListActivity
import com.fenlelia.securepayment.buyeroffer.ui.ReservationLegalActivity
import dialogs.LegalConsentDialog
import dialogs.LegalInfoDialog
import login.SocialLoginFragment
import pickers.ImagePickerFactory
import search.AdData

/**
 * Runs one of several screen actions on [target], chosen by [kind].
 */
class DispatchingAction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as () -> Unit).invoke()
        1 -> {
            val activity = target as StationsListActivity
            // The result is set before finish so that the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            Unit
        }
        2 -> {
            (target as KeywordDetailTarget).invoke()
            Unit
        }
        3 -> (target as Function1<Any?, SharedPreferences>).invoke(null)
        // Yields null when the fragment has no arguments or holds no value under that key.
        4 -> (target as ProfessionalStockFragment).arguments?.getParcelable<AdData>("extra:searchContext")
        5 -> {
            val fragment = target as AdDetailComposeFragment
            fragment.requireActivity().onBackPressed()
            fragment.viewModel.tracker.events.send(NavigateBackEvent)
            Unit
        }
        6 -> {
            val activity = target as ReservationLegalActivity
            val supportFragmentManager = activity.supportFragmentManager
            // Only one legal dialog is shown at a time.
            if (supportFragmentManager.findFragmentByTag("TAG") == null) {
                val featureFlag = activity.viewModel.featureFlag
                // When the flag is enabled, the info dialog with the activity's legal text is
                // shown; otherwise the consent dialog is used, and both are shown under the same
                // tag.
                if (featureFlag.provider.isEnabled(featureFlag)) {
                    LegalInfoDialog(activity.legalText, LegalDialogAction(activity, 5))
                        .show(supportFragmentManager, "TAG")
                } else {
                    LegalConsentDialog(LegalConsentAction(activity, 5))
                        .show(supportFragmentManager, "TAG")
                }
            }
            Unit
        }
        7 -> ImagePickerFactory.create(target as ImagePickerActivity)
        else -> startGoogleSignIn(
            fragment = target as SocialLoginFragment
        )
    }

    private fun startGoogleSignIn(
        fragment: SocialLoginFragment,
    ) {
        fragment.socialLoginTracker.trackLoginStarted("google")
        // The !! throws if no client is set, and by then the login start has already been tracked.
        val client = fragment.googleSignInClient!!
        fragment.signInLauncher.launch(client.signInIntent)
    }
}
