package preferences

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the preferences the user left in the insertion and appraisal forms (e.g. "plateNumber").
 */
class UserPreferencesLoader(private val sharedPreferences: SharedPreferences) {

    class Result(val preferences: Map<String, String>)

    suspend fun load(): Result = withContext(Dispatchers.IO) {
        Result(sharedPreferences.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap())
    }
}
