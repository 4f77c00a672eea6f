package standalone

import android.content.SharedPreferences

/**
 * Whether selling goes through the stand-alone instant offer flow ("standalone_io" preference)
 * instead of the ad insertion.
 */
class StandAloneIO(private val preferences: SharedPreferences) {
    fun isStandAlone(): Boolean = preferences.getBoolean(KEY, false)

    private companion object {
        const val KEY = "standalone_io"
    }
}
