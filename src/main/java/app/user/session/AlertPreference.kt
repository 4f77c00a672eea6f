package app.user.session

import android.content.Context
import android.content.SharedPreferences

/**
 * Flags the listing keeps about what the user already saw, such as the new categories banner.
 */
class AlertPreference(context: Context) {
    val preferences: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("alert_preferences", Context.MODE_PRIVATE) }
    private val prefs get() = preferences.value

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
