/*
 * Maps string keys to request authorizers; the default authorizer is a val that is fixed at null.
 */
package integration.presenter

import java.util.HashMap

class IntegrationRequestAuthorizers {

    val integrationsRequestAuthorizer = HashMap<String, IntegrationRequestAuthorizer>()
    val defaultAuthorizer: IntegrationRequestAuthorizer? = null

}
