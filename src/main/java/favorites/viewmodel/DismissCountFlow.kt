/*
 * Maps each preferences snapshot from the source flow to its stored dismiss count, emitting 0
 * whenever that key is absent.
 */
package favorites.viewmodel

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissCountFlow(
    private val source: Flow<Preferences>,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { preferences ->
            collector.emit(preferences[SeeMoreLeadPostFavoriteDataSource.DISMISS_COUNT] ?: 0)
        }
    }
}
