/*
 * A cold flow that maps each preferences snapshot to the stored no-show-again flag for the
 * favorite prompt shown after sharing, defaulting to false when the key is absent. Every collect
 * subscribes upstream anew, and each snapshot yields one emission, even when the value repeats.
 */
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
        override suspend fun emit(value: T) {
            val preferences = (value as Preferences)

            // The upstream flow only emits Preferences, so the cast is safe
            val noShowAgain: Boolean = preferences[ShareAdPreferenceKeys.noShowAgainFavoriteAfterShareKey]
                ?: false
            collector.emit(noShowAgain)
        }
    }
}
