package app.lastcall

import androidx.datastore.preferences.core.Preferences
import app.lastcall.ShareAdDiskDataSourceImpl.ShareAdPreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the share offer was asked not to be shown again; false until it was.
 */
class NoShowAgainShareFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { preferences ->
            collector.emit(preferences[ShareAdPreferenceKeys.noShowAgainShareKey] ?: false)
        }
    }
}
