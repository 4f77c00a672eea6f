/*
 * Persists a list of result strings under one key in a preferences file named favorites.
 */
package favorites.datasources

import android.content.SharedPreferences

class FavoriteResultsStore(sharedPreferencesFactory: (String) -> SharedPreferences) {
    private val prefs: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        sharedPreferencesFactory("favorites")
    }

    fun getResults(): ArrayList<String> {
        return prefs.getStringSet("results", emptySet())!!.toCollection(ArrayList())
    }

    fun setResults(results: List<String>) {
        // Saved as a set, so duplicates collapse and the order is not kept on reading.
        prefs.edit().putStringSet("results", results.toSet()).apply()
    }
}
