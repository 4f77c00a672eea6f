/*
 * Groups the logged user agent, knocker service and API client as read-only properties of one
 * object.
 */
package app.network.client

import knocker.KnockerService
import app.domain.models.LoggedUserAgent
import api.ApiClient

class ServiceContainer(
    val userAgent: LoggedUserAgent,
    val knockerService: KnockerService,
    val api: ApiClient
) {
}
