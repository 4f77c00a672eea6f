package usecase

import integration.presenter.IntegrationRequestAuthorizer

/**
 * The headers an integration's page is requested with: those its authorizer adds, none without
 * one.
 */
class IntegrationRequestBuilder {
    fun build(url: String, authorizer: IntegrationRequestAuthorizer?): Map<String, String> =
        authorizer?.headers(url).orEmpty()
}
