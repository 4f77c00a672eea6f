/*
 * Reads and writes the tooltip and suggestion flags in the shared DataStore. Each suspend call is
 * wrapped in runBlocking, so callers get plain synchronous results.
 */
package app.di5

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class FilterSuggestionPreferencesRepository(val context: Context) {

    fun tooltipShown() {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[tooltipStateKey] = "DISPLAYED"
            }
        }
    }

    /** Whether the explanation tooltip was already shown. */
    fun isTooltipShown(): Boolean = runBlocking {
        // first() takes the current snapshot. A missing key or any other string counts as not
        // shown.
        context.dataStore.data.first()[tooltipStateKey] == "DISPLAYED"
    }

    /** Whether suggestions are shown; the user can turn them off. */
    fun showSuggestions(): Boolean = runBlocking {
        // An unset key means suggestions stay on until stopShowingSuggestions writes false.
        context.dataStore.data.first()[showSuggestionsKey] ?: true
    }

    fun stopShowingSuggestions() {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[showSuggestionsKey] = false
            }
        }
    }
}
