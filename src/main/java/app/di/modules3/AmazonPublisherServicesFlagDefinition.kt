/*
 * Koin factory that resolves a FeatureFlagRunner from the calling scope and wraps it, with a fixed
 * flag name, in a new AmazonPublisherServicesFlag.
 */
package app.di.modules3

import app.events.FeatureFlagRunner
import flags.AmazonPublisherServicesFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmazonPublisherServicesFlagDefinition : (Scope, ParametersHolder) -> AmazonPublisherServicesFlag {
    override fun invoke(scope: Scope, params: ParametersHolder): AmazonPublisherServicesFlag {
        // Koin throws here if the scope has no FeatureFlagRunner definition.
        val provider: FeatureFlagRunner = scope.get()
        return AmazonPublisherServicesFlag(
            provider = provider,
            flagName = "ff_adit_android_amazon_publisher_services"
        )
    }
}
