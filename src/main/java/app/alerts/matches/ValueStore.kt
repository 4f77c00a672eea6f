package app.alerts.matches

import alerts.Alert
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Keeps the last saved list of alerts in memory; load is empty until a list has been saved.
 */
class ValueStore {
    @Volatile
    private var store: List<Alert>? = null

    fun load(): Maybe<List<Alert>> =
        Maybe.fromCallable { store }

    fun save(list: List<Alert>): Completable =
        Completable.fromAction { store = list }
}
