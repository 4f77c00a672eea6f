package app.alerts.matches

import cache.util.DeviceStatusMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Delegates loading and saving of sort preferences to DeviceStatusMapper.
 */
class ValueStore {
    private val store = DeviceStatusMapper()

    fun load(): Maybe<List<PhotoSortPreference>> =
        store.load()

    fun save(list: List<PhotoSortPreference>): Completable =
        store.save(list)
}
