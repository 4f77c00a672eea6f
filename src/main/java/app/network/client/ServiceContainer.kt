package app.network.client

import app.network.client.KnockerService
import app.domain.models.LoggedUserAgent
import app.network.api.ApiClient

/**
 * Groups the user agent, knocker service and API client; no behaviour of its own.
 */
class ServiceContainer(
    val userAgent: LoggedUserAgent,
    val knockerService: KnockerService,
    val api: ApiClient
) {
}
