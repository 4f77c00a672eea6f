// Stand-in for Firebase Crashlytics (needs a Firebase project, not at hand): keeps the log lines and writes each recorded error to the Android log.
package crashreporting

import android.util.Log

class CrashReporter private constructor() {
    val lines = mutableListOf<String>()

    fun log(message: String) {
        lines += message
    }

    fun recordException(throwable: Throwable) {
        Log.e("CrashReporter", lines.lastOrNull(), throwable)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
