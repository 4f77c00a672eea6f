/*
 * Koin factory that combines the CN and MN preload flags into a PreloadAdsState; both flags are
 * resolved from the scope, so their own definitions must be registered as well.
 */
package app.di.modules3

import flags.PreloadListingAdsCnFlag
import flags.PreloadListingAdsMnFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preload.PreloadAdsState

class PreloadAdsStateDefinition : (Scope, ParametersHolder) -> PreloadAdsState {
    override fun invoke(scope: Scope, params: ParametersHolder): PreloadAdsState {
        val cnFlag: PreloadListingAdsCnFlag = scope.get()
        val mnFlag: PreloadListingAdsMnFlag = scope.get()
        return PreloadAdsState(cnFlag, mnFlag)
    }
}
