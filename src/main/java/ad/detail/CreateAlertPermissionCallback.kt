/*
 * Passes the Boolean result of an activity launch straight to the fragment's view model through
 * onCreateAlertPermissionResult.
 */
package ad.detail

import app.notifications.AlertOrigin
import androidx.activity.result.ActivityResultCallback

class CreateAlertPermissionCallback(
    val fragment: AdDetailFragment
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        fragment.viewModel.onCreateAlertPermissionResult(isGranted)
    }
}
