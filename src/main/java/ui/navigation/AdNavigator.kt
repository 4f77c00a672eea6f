/*
 * Maps ActionHandler callbacks to navigation from an AppCompat host activity. Depending on the
 * callback, it starts screens by explicit intent, hands URLs to an external viewer, shows a login
 * bottom sheet or launches sharing. The held activity is the context for every call, and the class
 * keeps no other state between calls.
 */
package ui.navigation

import ads.AdData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.actions3.ActionHandler
import app.login.PaymentMethod as LoginOrigin
import androidx.appcompat.app.AppCompatActivity as AppCompatHost
import coches.net.R
import coches.net.adDetail.views.AdDetailFullScreenImagesActivity
import coches.net.detail.GalleryAdActivity
import coches.net.stock.views.ProfessionalStockActivity
import coches.net.stock.views.ProfessionalStockActivity as ProfessionalStockDetailActivity
import com.fenlelia.motor.account.user.UserActivity
import account.loginsplash.LoginSplashFragment as LoginSplashBottomSheet
import androidx.activity.result.ActivityResultLauncher
import sharing.ShareData as ShareContent
import sharing.ShareLauncher
import video.VideoPlayer

class AdNavigator(private val activity: AppCompatHost, private val videoPlayer: VideoPlayer) : ActionHandler {

    override fun onResult(position: Int, total: Int, adData: AdData?) {
        activity.startActivity(GalleryAdActivity.Launcher.createIntent(activity, position, total, adData))
    }

    override fun onMessage(url: String) {
        // ACTION_VIEW on the parsed URL lets the system choose the handling app. If no app can
        // handle it, Android throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent, null)
    }

    override fun showDialog(requestCode: Int, origin: LoginOrigin, onLoginSuccess: () -> Unit) {
        val tag = "LOGIN_SPLASH_MODAL_BOTTOM_SHEET"
        val fragmentManager = activity.supportFragmentManager
        // Checking the tag first stops a second sheet from being stacked when this callback fires
        // while one is already attached.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            val message: Int = R.string.login_success
            val fragment = LoginSplashBottomSheet()
            // The success callback is set on the instance before show, so it is already in place
            // when the sheet appears.
            fragment.onSuccess = onLoginSuccess
            // The sheet receives its setup under these keys: ORIGIN holds the enum's name,
            // EXIT_MESSAGE holds the login_success string resource id, and MESSAGE holds the
            // request code.
            fragment.arguments = Bundle().apply {
                putString("ORIGIN", origin.name)
                putInt("EXIT_MESSAGE", message)
                putInt("MESSAGE", requestCode)
            }

            fragment.show(fragmentManager, tag)
        }
    }

    override fun onPairSelected(text: String, adId: String) {
        val content = ShareContent(text, "Detail Topbar Ad Shared", adId)
        ShareLauncher.launch(activity, content)
    }

    override fun onRemove(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent, null)
    }

    override fun onState(requestCode: Int, callback: ActivityResultLauncher<Intent>?) {
        val origin = LoginOrigin.RESERVATION
        val userActivityIntent = UserActivity.Launcher.createIntent(activity,
                requestCode,
                R.string.login_success, origin)
        // With a launcher, the result goes back to whoever registered it. Without one, the
        // activity starts plainly and no result is delivered.
        if (callback != null) {
            callback.launch(userActivityIntent)
        } else {
            activity.startActivity(userActivityIntent)
        }
    }

    override fun onNamed(contractId: String, adData: AdData?) {
        activity.startActivity(ProfessionalStockActivity.Launcher.createIntent(
                activity, contractId, adData = adData), null)
    }

    override fun onTitled(adType: Int, contractId: String, adId: AdData?) {
        activity.startActivity(ProfessionalStockDetailActivity.Launcher.createIntent(activity,
                contractId,
                adType,
                adId))
    }

    override fun onList(position: Int, photos: List<String>) {
        // The photos are copied into an ArrayList because putStringArrayListExtra only accepts
        // that type.
        val intent = Intent(activity as Context?, AdDetailFullScreenImagesActivity::class.java)
                .putStringArrayListExtra("array", ArrayList(photos))
                .putExtra("position", position)
        // The request code is fixed at 0, so any result comes back to the host's onActivityResult
        // with that code.
        activity.startActivityForResult(intent, 0)
    }
}
