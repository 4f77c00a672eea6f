/*
 * Handles three kinds of activity results in one callback, choosing the branch by the kind given
 * at construction: 0 for a notification-permission answer from the ad detail screen, 1 for the
 * discounts flow on the home screen, and any other value for a camera capture in the image picker.
 * Each branch casts the target to the screen type it expects and the result to Boolean or
 * ActivityResult, so kind must match both the target and the launcher's contract or the casts
 * throw. No state is kept between calls.
 */
package ad.detail

import android.app.Activity
import android.media.MediaScannerConnection
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import actions.ClosingAction
import app.analytics.events3.AvailableDiscountModalShownEvent
import app.analytics.events3.DiscountsSurveyModalShownEvent
import app.discounts.DiscountType
import app.home.HomeFragment
import app.home.InfoDialogFragment
import app.media.ScanCompletedListener
import app.notifications.ActivateNotificationsSystemModalButtonClicked
import app.notifications.AlertOrigin
import app.pickers.CapturedPictureCallback
import app.pricedrop.ActionInvoker
import app.ui.actions2.ActionFunction
import app.ui.composable.ActionHandler
import coches.net.R
import com.fenlelia.motor.calvovia.pickers.images.ImagePickerActivity
import kotlinx.coroutines.launch

class ActivityResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> {
                // The grant answer is tracked whether it is true or false, always with the
                // add-favorite-from-detail origin.
                val isGranted = o as Boolean
                val viewModel = (this.target as AdDetailWithToolbarFragment).viewModel
                val origin = AlertOrigin.ADD_FAVORITE_FROM_DETAIL
                viewModel.tracker.analytics.track(
                    ActivateNotificationsSystemModalButtonClicked(isGranted, origin)
                )
            }
            1 -> {
                val result = o as ActivityResult
                // A cancelled or failed result does nothing: no refresh, no dialog, no event.
                if (result.resultCode == Activity.RESULT_OK) {
                    val fragment = this.target as HomeFragment
                    val discounts = fragment.viewModel.discounts
                    // The refresh runs in the discounts' own scope and is not awaited, so the
                    // dialog below appears before it finishes.
                    discounts.scope.launch { discounts.refresh() }
                    when (fragment.discountConfig.type) {
                        DiscountType.GENERIC -> {
                            // The tag lookup stops a repeated result from stacking a second copy
                            // of the dialog, and the event below is tracked only when a dialog is
                            // actually shown.
                            if (fragment.childFragmentManager.findFragmentByTag("discounts-generic-info-modal") == null) {
                                InfoDialogFragment.newInstance(
                                    R.drawable.ic_smoke_test,
                                    fragment.getString(R.string.discounts_generic_dialog_title),
                                    fragment.getString(R.string.discounts_generic_dialog_description),
                                    fragment.getString(R.string.discounts_generic_dialog_action_confirm),
                                    ActionFunction(fragment, 2),
                                    ActionHandler(fragment, 4),
                                ).show(fragment.childFragmentManager, "discounts-generic-info-modal")
                                fragment.viewModel.discounts.tracker.analytics.track(DiscountsSurveyModalShownEvent)
                            }
                        }
                        DiscountType.PARTNER -> {
                            // Same guard for the partner dialog under its own tag, so the two
                            // dialog types never block each other.
                            if (fragment.childFragmentManager.findFragmentByTag("discounts-alvato-info-modal") == null) {
                                InfoDialogFragment.newInstance(
                                    R.drawable.ic_discount_success,
                                    fragment.getString(R.string.discounts_alvato_dialog_title),
                                    fragment.getString(R.string.discounts_alvato_dialog_description),
                                    fragment.getString(R.string.discounts_alvato_dialog_action_confirm),
                                    ClosingAction(fragment, 9),
                                    ActionInvoker(fragment, 3),
                                ).show(fragment.childFragmentManager, "discounts-alvato-info-modal")
                                fragment.viewModel.discounts.tracker.analytics.track(AvailableDiscountModalShownEvent)
                            }
                        }
                    }
                }
            }
            else -> {
                val isSuccess = o as Boolean
                if (isSuccess) {
                    val imagePickerActivity = this.target as ImagePickerActivity
                    // A null camera URI ends the branch silently.
                    imagePickerActivity.cameraUri?.let { uri ->
                        val scheme = uri.scheme
                        // Content-scheme URIs are delivered directly; other URIs, such as file paths,
                        // go to the media scanner through uri.path.
                        if (scheme != null && scheme.startsWith("content", ignoreCase = true)) {
                            // No scan runs here: the listener is called at once with the URI's
                            // path and the URI itself.
                            ScanCompletedListener(imagePickerActivity, CapturedPictureCallback(imagePickerActivity, 3))
                                .onScanCompleted(uri.path, uri)
                        } else {
                            val onScanned = CapturedPictureCallback(imagePickerActivity, 3)
                            // A null MIME type list lets the scanner infer the type from the file
                            // extension, and the listener is called once the scan finishes.
                            MediaScannerConnection.scanFile(
                                imagePickerActivity.applicationContext,
                                arrayOf(uri.path),
                                null,
                                ScanCompletedListener(imagePickerActivity, onScanned)
                            )
                        }
                    }
                } else {
                    val `VALUE` = ImagePickerActivity.DEFAULT_VALUE
                }
            }
        }
    }
}
