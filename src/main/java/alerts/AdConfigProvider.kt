/*
 * Declares the alert operations the rest of the code calls. It uses RxJava types for one-shot
 * reads and writes, and suspend and Flow results wrapped in Deferred, whose failure side is a
 * TitledDetailTarget.
 */
package alerts

import app.alerts.matches.TitledDetailTarget
import app.filter.state.Deferred
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow

/**
 * The user's alerts (saved searches): read, created, changed and deleted.
 */
interface AdConfigProvider {
    fun getAlert(alertId: String, userId: String): Single<Alert>

    fun updateAlert(alertId: String, data: AlertUpdate): Completable

    fun createAlert(data: Alert): Completable

    suspend fun syncAlert(data: AlertUpdate): Deferred<Alert, TitledDetailTarget>

    fun observeChanges(): Flow<Deferred<List<Alert>, TitledDetailTarget>>

    fun deleteAlert(id: String): Completable

    fun getAlerts(): Single<List<Alert>>

    fun observeAlerts(): Observable<List<Alert>>

    fun replaceAlert(data: AlertUpdate): Single<Alert>
}
