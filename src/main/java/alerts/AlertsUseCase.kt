/*
 * Builds the search from the filters and the bconf configuration, posts it for the logged user's
 * id and returns the new alert's id. Any exception becomes a Failure instead of being thrown.
 */
package alerts

import app.alerts.api.AlertsApi
import app.domain.models.LoggedUserAgent
import app.filter.state.Deferred
import app.form.model.AdSearch
import app.form.model.SearchFilter
import app.form.model.VehicleType
import app.form.model.buildSearchDto
import bconf.BconfRepository
import kotlinx.coroutines.rx3.await

/**
 * Saves a search as an alert of the signed-in user; gives the new alert's id.
 */
class AlertsUseCase(
    private val alertsApi: AlertsApi,
    private val loggedUserAgent: LoggedUserAgent,
    private val bconfRepository: BconfRepository,
) {
    suspend fun createAlert(filters: SearchFilter, vehicleType: VehicleType = VehicleType.BIKES): Deferred<String, Throwable> =
        try {
            val userId = loggedUserAgent.loggedUser().get().user.id.toString()
            // The configuration is awaited before the request is built because buildSearchDto
            // takes it as input, and a failure there also ends as a Failure.
            val search = AdSearch(filter = filters, vehicleType = vehicleType).buildSearchDto(bconfRepository.getBconf().await())
            Deferred.Success(alertsApi.createAlert(userId, search).id)
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
