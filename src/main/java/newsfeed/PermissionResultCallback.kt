package newsfeed

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.fenlelia.motor.news.ui.NewsDetailActivity
import timber.log.Timber
import util.openAppSettings

/**
 * Gets the answer to the notifications permission asked from the news detail.
 */
class PermissionResultCallback(private val activity: NewsDetailActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Timber.d("Notifications permission from %s: %s", activity.javaClass.simpleName, result)
        // A refusal that can no longer be asked again sends the user to the app settings.
        if (!result && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            openAppSettings(activity)
        }
    }
}
