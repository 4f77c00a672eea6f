package util.collections

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A list whose every change is streamed as a read-only snapshot, the current one first.
 */
class ObservableList<T> {
    private val items = mutableListOf<T>()
    private val subject = BehaviorSubject.createDefault<List<T>>(emptyList())

    @Synchronized
    fun add(item: T) {
        items.add(item)
        subject.onNext(items.toList())
    }

    @Synchronized
    fun remove(item: T) {
        items.remove(item)
        subject.onNext(items.toList())
    }

    fun asObservable(): Observable<List<T>> = subject
}
