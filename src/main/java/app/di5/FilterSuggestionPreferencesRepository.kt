package app.di5

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

class FilterSuggestionPreferencesRepository(val context: Context) {

    fun tooltipShown() {
        // runBlocking holds the calling thread until the edit has been written.
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[tooltipStateKey] = "DISPLAYED"
            }
        }
    }

    fun stopShowingSuggestions() {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[showSuggestionsKey] = false
            }
        }
    }
}
