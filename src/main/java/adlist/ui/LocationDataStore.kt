/*
 * Keeps one flag in private SharedPreferences. Reads are synchronous and give false until
 * something is saved.
 */
package adlist.ui

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remembers whether the user let the ad list search near their location.
 */
class LocationDataStore(context: Context) {
    private val preferences = context.getSharedPreferences("adlist.location", Context.MODE_PRIVATE)

    suspend fun setLocationEnabled(enabled: Boolean) = withContext(Dispatchers.IO) {
        // commit writes synchronously, which is why it runs on the IO dispatcher, and its Boolean
        // result is what setLocationEnabled returns.
        preferences.edit().putBoolean(KEY_ENABLED, enabled).commit()
    }

    fun isLocationEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    private companion object {
        const val KEY_ENABLED = "location_enabled"
    }
}
