package preferences

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The user's "don't show again" choice for the hint shown after sharing an ad. */
class PhotoUploader(context: Context) {
    private val store = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE)

    /** The choice now, and again each time it changes. */
    fun observe(): Flow<Boolean> = callbackFlow {
        trySend(store.getBoolean(KEY, false))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY) trySend(prefs.getBoolean(KEY, false))
        }
        store.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { store.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun set(noShowAgain: Boolean) = store.edit().putBoolean(KEY, noShowAgain).apply()

    private companion object {
        const val KEY = "no_show_again_share"
    }
}
