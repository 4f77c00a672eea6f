package webview

/**
 * The address an integration's web flow goes back to when it is done, one per integration.
 */
class GenerateCallbackUrl(private val baseUrl: String = "https://api.messaging-service.example/integrations/") {
    operator fun invoke(integrationName: String): String = baseUrl + integrationName
}
