/*
 * Koin factory that resolves a FeatureFlagRunner and binds it to a fixed flag name in a new
 * PreloadListingAdsCnFlag, which PreloadAdsStateDefinition in turn resolves from the scope.
 */
package app.di.modules3

import app.events.FeatureFlagRunner
import flags.PreloadListingAdsCnFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreloadListingAdsCnFlagDefinition : (Scope, ParametersHolder) -> PreloadListingAdsCnFlag {
    override fun invoke(scope: Scope, params: ParametersHolder): PreloadListingAdsCnFlag {
        val provider: FeatureFlagRunner = scope.get()
        return PreloadListingAdsCnFlag(
            provider = provider,
            flagName = "ff_android_adit_preload_listing_ads_cn_2"
        )
    }
}
