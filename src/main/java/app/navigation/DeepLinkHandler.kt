package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens one of the app's links in the app itself.
 */
class DeepLinkHandler(private val context: Context) {
    fun handle(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
