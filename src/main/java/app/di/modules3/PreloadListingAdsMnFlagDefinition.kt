/*
 * Koin factory that resolves a FeatureFlagRunner and binds it to a fixed flag name in a new
 * PreloadListingAdsMnFlag, which PreloadAdsStateDefinition in turn resolves from the scope.
 */
package app.di.modules3

import app.events.FeatureFlagRunner
import flags.PreloadListingAdsMnFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreloadListingAdsMnFlagDefinition : (Scope, ParametersHolder) -> PreloadListingAdsMnFlag {
    override fun invoke(scope: Scope, params: ParametersHolder): PreloadListingAdsMnFlag {
        val provider: FeatureFlagRunner = scope.get()
        return PreloadListingAdsMnFlag(
            provider = provider,
            flagName = "ff_android_adit_preload_listing_ads_mn_2"
        )
    }
}
