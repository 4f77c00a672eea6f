package alerts

import alerts.errors.AlertLoadException
import app.alerts.api.AlertsApi
import app.domain.models.LoggedUserAgent
import app.form.model.SearchFilter
import app.form.model.buildSearchDto
import bconf.BconfRepository
import currentsearch.GetCurrentSearchUseCase
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.rx3.rxSingle
import retrofit2.HttpException

/**
 * Saves the current search as an alert of the signed-in user.
 */
class CreateAlertInteractor(
    private val getCurrentSearchUseCase: GetCurrentSearchUseCase,
    private val bconfRepository: BconfRepository,
    private val alertsApi: AlertsApi,
    private val loggedUserAgent: LoggedUserAgent,
) {
    /** The saved alert's id, and whether some filter of the search could not go into it. */
    data class CreatedAlert(val id: String, val unsupportedFilter: Boolean)

    /** The user has as many alerts as allowed. */
    class LimitReachedException : Exception()

    fun create(): Single<CreatedAlert> = rxSingle {
        val user = loggedUserAgent.loggedUser().orElse(null) ?: throw AlertLoadException.Unknown()
        val search = getCurrentSearchUseCase().firstElement().awaitSingleOrNull() ?: throw AlertLoadException.Empty()
        if (search.filter.copy(title = null, isSuggestion = false) == SearchFilter()) throw AlertLoadException.NoFilters()
        val request = search.buildSearchDto(bconfRepository.getBconf().await())
        val alert = try {
            alertsApi.createAlert(user.user.id.toString(), request)
        } catch (e: HttpException) {
            throw if (e.code() == 409) AlertLoadException.Duplicated() else AlertLoadException.Server()
        } catch (e: IOException) {
            throw AlertLoadException.Offline()
        }
        CreatedAlert(alert.id, unsupportedFilter = false)
    }
}
