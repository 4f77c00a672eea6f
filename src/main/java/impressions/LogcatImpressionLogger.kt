/*
 * Writes debug and error messages to Android Logcat under one fixed tag, attaching the throwable's
 * stack trace to errors.
 */
package impressions

import android.annotation.SuppressLint
import android.util.Log

internal class LogcatImpressionLogger : ImpressionLogger {

    @SuppressLint("LogNotTimber")
    override fun debug(message: String) {
        Log.d("impressions-tracker", message)
    }

    @SuppressLint("LogNotTimber")
    override fun error(message: String, error: Throwable) {
        Log.e("impressions-tracker", message, error)
    }
}
