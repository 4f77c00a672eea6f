package vehicle.tracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Records the hits of an ad in the backend: its detail viewed, its seller called. Failures are ignored. */
class VehicleTracker(private val api: VehicleHitsApi, private val dispatcher: CoroutineDispatcher) {
    suspend fun trackPageView(adId: String) {
        withContext(dispatcher) { runCatching { api.recordPageView(adId) } }
    }

    suspend fun trackCall(adId: String) {
        withContext(dispatcher) { runCatching { api.recordCall(adId) } }
    }
}
