/*
 * Provides Koin definition bodies for feature-level objects, selected by definitionIndex. Some
 * branches wrap the shared FeatureFlagRunner in flag objects that are given a fixed key string.
 * One branch builds a Retrofit service from a qualified instance. Only index 3 reads injection
 * parameters; the others depend on the scope alone, and any unlisted index yields
 * AnalyticsVendorFlag.
 */
package app.di7

import adflags.AdDetailFlags
import adsdata.UserSessionUseCase
import analyticsflags.AnalyticsVendorFlag
import android.app.Application
import com.fenlelia.motor.talrador.braletix.BraleTixViewModel
import app.filter.state.EventHandler
import datastore.DataStoreProvider
import events.EventDispatcher
import favoritesdata.SessionProvider
import app.favorites.FavoriteAdStore
import app.events.FeatureFlagRunner
import filters.CoachmarkRepository
import filtertags.GetCurrentFilterTagsInteractor
import filtertags.SearchFilterHolder
import instantofferdata.TalraDorInfo
import instantofferflow.TalraDorRepository
import instantofferflow.TalraDorValuation
import messaging.MessageThreadStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.IsUserLoggedUseCase

// Koin definition bodies, picked by definitionIndex.
class FeatureDefinitions(@JvmField val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = when (definitionIndex) {
        0 -> SearchFilterHolder(scope.get<GetCurrentFilterTagsInteractor>(), scope.get<CoachmarkRepository>())
        // Resolves GetLoggedUserUseCase from the scope; CoreDefinitions index 2 is a body that
        // constructs that type.
        1 -> IsUserLoggedUseCase(scope.get<GetLoggedUserUseCase>())
        2 -> UserSessionUseCase()
        3 -> {
            // Parameter order is fixed: TalraDorInfo at 0, String at 1; the view model
            // receives them as info, then value, after the Application.
            val info: TalraDorInfo = params.elementAt(0, TalraDorInfo::class)
            val value: String = params.elementAt(1, String::class)
            BraleTixViewModel(
                scope.get<Application>(),
                info,
                value,
                scope.get<EventDispatcher>(),
                scope.get<TalraDorRepository>(),
                scope.get<TalraDorValuation>(),
                scope.get<EventHandler>(),
                fr.a_2.a()
            )
        }
        // The flag object gets a literal key and a single screen name, "detail", alongside the
        // runner. Changing the key string changes which flag it consults.
        4 -> AdDetailFlags(scope.get<FeatureFlagRunner>(), "ff_android_ad_detail_compose", screens = listOf("detail"))
        // The data store comes from DataStoreProvider, fed with the result of ft.b_2.b for this
        // scope. ScopedDefinitions index 5 obtains its data store the same way.
        5 -> FavoriteAdStore(DataStoreProvider.getDataStore(ft.b_2.b(scope)), scope.get<SessionProvider>())
        // Uses the Retrofit registered under the APIDictionaries qualifier, so the
        // MessageThreadStore implementation that create returns inherits that instance's
        // configuration.
        6 -> scope.get<Retrofit>(named("APIDictionaries")).create(MessageThreadStore::class.java)
        else -> AnalyticsVendorFlag(scope.get<FeatureFlagRunner>(), "ff_android_adit_gfk_analytics_vendor")
    }
}
