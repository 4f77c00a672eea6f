package util

import android.content.Context

/**
 * Facts about the installed app.
 */
object AppInfo {
    /** The id the app is installed under. */
    fun identifier(context: Context): String = context.packageName
}
