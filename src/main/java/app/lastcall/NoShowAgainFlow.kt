package app.lastcall

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.lastcall.ShareAdDiskDataSourceImpl.ShareAdPreferenceKeys

class NoShowAgainFlow constructor(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NoShowAgainCollector(collector))
    }

    private class NoShowAgainCollector<T>(val collector: FlowCollector<Boolean>) : FlowCollector<T> {
        override suspend fun emit(it: T) {
            val preferences = (it as Preferences)

            // The upstream flow only emits Preferences, so the cast is safe
            val b: Boolean = preferences[ShareAdPreferenceKeys.noShowAgainFavoriteAfterShareKey]
                ?: false
            collector.emit(b)
        }
    }
}
