package favorites.viewmodel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the lead after saving a favorite remembers: whether "see more" was ever expanded (the red
 * dot shows until it is) and how often the offer was dismissed.
 */
class SeeMoreLeadPostFavoriteDataSource(private val dataStore: DataStore<Preferences>) {

    val showRedDot: Flow<Boolean> = dataStore.data.map { preferences -> !(preferences[EXPANDED] ?: false) }

    /**
     * Counts one more dismissal of the offer, read by DismissCountFlow.
     */
    suspend fun showAgain() {
        dataStore.edit { preferences -> preferences[DISMISS_COUNT] = (preferences[DISMISS_COUNT] ?: 0) + 1 }
    }

    suspend fun updateExpanded(expanded: Boolean) {
        dataStore.edit { preferences -> preferences[EXPANDED] = expanded }
    }

    companion object {
        val EXPANDED = booleanPreferencesKey("lead_post_favorite_see_more_expanded")
        val DISMISS_COUNT = intPreferencesKey("lead_post_favorite_dismiss_count")
    }
}
