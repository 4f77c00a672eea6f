/*
 * Supplies Koin definition bodies chosen by definitionIndex, for repositories, factories and a
 * Retrofit API. No branch reads injection parameters, so every input comes from the scope or from
 * the helper calls shown. Unlisted indices build AdTargetRepository.
 */
package app.di7

import adflags.AdDetailConfig
import addetail.AdTargetRepository
import addetail.ContactOrigin
import adsdata.AdsRepository
import adsfactory.AdsAnalytics
import adsfactory.AdsFactory
import api.AdsApi
import cache.AdCache
import cache.AppraisalCache
import cache.ContactCache
import datastore.DataStoreProvider
import app.events.FeatureFlagRunner
import filtertags.AdPresenter
import network.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import seemorefactory.SeeMoreDataSourceFactory
import session.SessionHolder
import sessionmapping.SessionMapper
import app.adlist.VehicleRepository

// Koin definition bodies, picked by definitionIndex.
class ScopedDefinitions(@JvmField val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = when (definitionIndex) {
        0 -> AdPresenter(scope.get<VehicleRepository>())
        1 -> SessionHolder(scope.get<SessionMapper>())
        // The repository receives the value of ft.b_2.a for this scope instead of a typed scope
        // lookup.
        2 -> AdsRepository(ft.b_2.a(scope))
        // Creates the AdsApi implementation from the Retrofit qualified as APIMobile;
        // ServiceDefinitions index 6 uses the same qualifier for MessageSender.
        3 -> scope.get<Retrofit>(named("APIMobile")).create(AdsApi::class.java)
        4 -> AdDetailConfig(scope.get<FeatureFlagRunner>())
        // Combines a data store from DataStoreProvider with the scoped ContactCache.
        // FactoryDefinitions index 5 resolves the ContactOrigin built here.
        5 -> ContactOrigin(DataStoreProvider.getDataStore(ft.b_2.b(scope)), scope.get<ContactCache>())
        6 -> AdsFactory(scope.get<AdsAnalytics>())
        7 -> AdTargetRepository(scope.get<AppraisalCache>(), scope.get<AdCache>())
        8 -> SeeMoreDataSourceFactory(scope.get<HttpClient>())
        else -> AdTargetRepository(scope.get<AppraisalCache>(), scope.get<AdCache>())
    }
}
