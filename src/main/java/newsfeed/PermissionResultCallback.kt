package newsfeed

import androidx.activity.result.ActivityResultCallback
import app.viewbinding.AppSettingsLauncher
import com.fenlelia.motor.news.ui.NewsDetailActivity
import timber.log.Timber

/**
 * Gets the answer to the notifications permission asked from the news detail.
 */
class PermissionResultCallback(private val activity: NewsDetailActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Timber.d("Notifications permission from %s: %s", activity.javaClass.simpleName, result)
        AppSettingsLauncher.openIfNotificationsRefusedForGood(activity, result)
    }
}
