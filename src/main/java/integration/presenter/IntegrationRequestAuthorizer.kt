package integration.presenter

/**
 * Authorizes the web requests of one integration provider, registered by provider name in
 * IntegrationRequestAuthorizers.
 */
interface IntegrationRequestAuthorizer {
    /** The headers the request of this address needs. */
    fun headers(url: String): Map<String, String>
}
