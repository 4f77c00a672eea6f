/*
 * Wraps a remote alert source and a local value store behind the AdConfigProvider contract. Most
 * calls pass straight to the remote source, but createAlert only appends to the stored list. A
 * BehaviorSubject links the two: a successful remote load or fetch pushes a signal, and
 * observeAlerts answers each signal by reading the store again.
 */
package alerts

import app.alerts.matches.AlertMatchesRepository
import app.alerts.matches.ValueStore
import app.filter.state.onSuccess
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.flow
import notifications.Analytics2

class AlertsRepositoryImpl(
	private val apiDataSource: AlertMatchesRepository,
	private val cache: ValueStore,
	private val notifications: Analytics2,
) : AdConfigProvider {
	// Each emission makes observeAlerts read the cached alerts again
	private val subject = BehaviorSubject.create<Any>()

	override fun getAlert(alertId: String, userId: String): Single<Alert> {
		return apiDataSource.getAlert(alertId, userId)
	}

	override fun updateAlert(alertId: String, data: AlertUpdate): Completable {
		return apiDataSource.updateAlert(alertId, data)
	}

	override fun createAlert(data: Alert): Completable {
		// This is a read-modify-write of the stored list, so an empty store ends up holding a
		// one-item list.
		return cache.load().map { alerts ->
			alerts + data
		}.flatMapCompletable { alerts ->
			cache.save(alerts)
		}
	}

	override suspend fun syncAlert(data: AlertUpdate) = apiDataSource.syncAlert(data)

	override fun observeChanges() = flow {
		emit(refresh())
	}

	override fun deleteAlert(id: String): Completable {
		return apiDataSource.deleteAlert(id).doOnComplete {
			notifications.deleted(id)
		}
	}

	override fun getAlerts(): Single<List<Alert>> {
		return loadAlerts()
	}

	override fun observeAlerts(): Observable<List<Alert>> {
		val cache = cache.load().toObservable()
		val changes = loadAlerts().toObservable()
		// A BehaviorSubject replays its last signal to each new subscriber, so a later
		// subscription re-reads the store at once. distinctUntilChanged then drops any list equal
		// to the one just emitted.
		return Observable.merge(cache, changes, subject.flatMap { cache })
			.distinctUntilChanged()
	}

	private fun loadAlerts(): Single<List<Alert>> {
		return apiDataSource.loadAlerts()
			.doOnSuccess {
				subject.onNext(Unit)
			}
	}

	override fun replaceAlert(data: AlertUpdate): Single<Alert> {
		return apiDataSource.replaceAlert(data)
	}

	private suspend fun refresh() = apiDataSource.fetchAlerts().also { result ->
		result.onSuccess {
			subject.onNext(Unit)
		}
	}

}
