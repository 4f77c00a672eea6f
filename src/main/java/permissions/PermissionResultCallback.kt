package permissions

import androidx.activity.result.ActivityResultCallback
import coches.net.notifications.NotificationsOnBoardingActivity

/** Hands the notification permission answer to the onboarding. */
internal class PermissionResultCallback(private val activity: NotificationsOnBoardingActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = activity.viewModel.onPermissionResult(result)
}
