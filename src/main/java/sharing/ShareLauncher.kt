package sharing

import android.app.Activity
import android.content.Intent

/** Opens the system share sheet with the data's text. */
object ShareLauncher {
    fun share(activity: Activity, data: ShareData) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data.text)
        activity.startActivity(Intent.createChooser(send, null))
    }

    fun launch(activity: Activity, data: ShareData) = share(activity, data)
}
