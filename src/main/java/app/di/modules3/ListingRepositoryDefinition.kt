/*
 * Koin factory that resolves a KeyProvider and a FeatureFlagRunner from the scope and passes both
 * into a new ListingRepository; both must be registered, since scope.get() throws otherwise.
 */
package app.di.modules3

import optimizely.KeyProvider
import app.events.FeatureFlagRunner
import listing.ListingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ListingRepositoryDefinition : (Scope, ParametersHolder) -> ListingRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ListingRepository {
        val keyProvider: KeyProvider = scope.get()
        val featureFlag: FeatureFlagRunner = scope.get()
        return ListingRepository(
            keyProvider = keyProvider,
            featureFlag = featureFlag
        )
    }
}
