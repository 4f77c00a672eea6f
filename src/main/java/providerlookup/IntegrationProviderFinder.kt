package providerlookup

import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

/**
 * Finds an integration by its name.
 */
object IntegrationProviderFinder {
    fun find(name: String, providers: List<IntegrationProvider>): IntegrationProvider? = providers.firstOrNull { it.name == name }
}
