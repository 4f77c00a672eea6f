/*
 * Supplies a second set of Koin definition bodies, again chosen by the integer id of one Function2
 * class. Scope-based ids resolve each dependency by class alone, with no qualifier or parameters,
 * build one object from them and ignore the second argument. Id 1 instead copies a SearchFilter
 * with a RangeFilter given as its year. Some outputs feed other definitions: the else branch
 * resolves a BconfProvider like the one id 0 builds, and AppDefinitions id 7 resolves a
 * ConsentStore like the one id 5 builds.
 */
package app.analytics

import account.AccountRepository
import app.modeldetail.AdList
import ads.AdsRepository
import adtracking.AdTracker
import alertsdata.PriceDataSource
import android.content.res.Resources
import apiclient.ApiClientFactory
import bconf.BconfProvider
import bconf.BconfRepository
import app.form.kit.GenreItem
import com.google.gson.Gson
import account.user.ConsentStore
import data.DataRepository
import app.favorites.FavoritesRepository
import app.events.FeatureFlagRunner
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import home.HomeTabsViewModel
import http.HttpClientProvider
import keyvalue.KeyValueRepository
import kotlinx.coroutines.Dispatchers
import local.LocalDataSource
import network.ConnectivityChecker
import org.koin.core.scope.Scope
import app.users.PriceByKilometersRepository
import remote.RemoteDataSource
import reporting.ErrorReporter
import session.UserSession
import storage.KeyValueMigrator
import storage.KeyValueStore
import sync.SyncDataSource
import sync.SyncRepository
import app.detail.GetAdFavoriteUseCase

// Definition bodies for the dependency graph, chosen by [id].
class ServiceDefinitions(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Any id outside 0 to 11 runs the else branch. A wrong id therefore builds an
     * AccountRepository instead of throwing.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as Scope
                val bconfRepository = scope.get<BconfRepository>(BconfRepository::class, null, null)
                BconfProvider(bconfRepository)
            }
            1 -> {
                val filter = first as SearchFilter
                val range = second as RangeFilter
                // Only the year argument is given. Every other parameter of copy takes its
                // default.
                filter.copy(year = range)
            }
            2 -> {
                val scope = first as Scope
                val keyValueStore = scope.get<KeyValueStore>(KeyValueStore::class, null, null)
                val keyValueMigrator = scope.get<KeyValueMigrator>(KeyValueMigrator::class, null, null)
                KeyValueRepository(keyValueStore, keyValueMigrator)
            }
            3 -> {
                val scope = first as Scope
                val httpClientProvider = scope.get<HttpClientProvider>(HttpClientProvider::class, null, null)
                ApiClientFactory(httpClientProvider)
            }
            4 -> {
                AdList()
            }
            5 -> {
                val scope = first as Scope
                val function = scope.get<Function1<Any?, Unit>>(ErrorReporter::class, null, null)
                // ConsentStore receives only the ErrorReporter callback, resolved as a Function1
                // from one value to Unit.
                ConsentStore(function)
            }
            6 -> {
                val scope = first as Scope
                val remoteDataSource = scope.get<RemoteDataSource>(RemoteDataSource::class, null, null)
                val localDataSource = scope.get<LocalDataSource>(LocalDataSource::class, null, null)
                val gson = scope.get<Gson>(Gson::class, null, null)
                DataRepository(remoteDataSource, localDataSource, gson)
            }
            7 -> {
                val scope = first as Scope
                val runner = scope.get<FeatureFlagRunner>(FeatureFlagRunner::class, null, null)
                // The runner is paired with the fixed string
                // ff_android_transaction_calculator_pro. This is the same runner-plus-string shape
                // that AppDefinitions id 9 uses.
                GenreItem(runner, "ff_android_transaction_calculator_pro")
            }
            8 -> {
                val scope = first as Scope
                val favoritesRepository = scope.get<FavoritesRepository>(FavoritesRepository::class, null, null)
                GetAdFavoriteUseCase(favoritesRepository)
            }
            9 -> {
                val scope = first as Scope
                val priceDataSource = scope.get<PriceDataSource>(PriceDataSource::class, null, null)
                PriceByKilometersRepository(priceDataSource)
            }
            10 -> {
                val scope = first as Scope
                val userSession = scope.get<UserSession>(UserSession::class, null, null)
                HomeTabsViewModel(userSession)
            }
            11 -> {
                val scope = first as Scope
                val syncDataSource = scope.get<SyncDataSource>(SyncDataSource::class, null, null)
                val connectivityChecker = scope.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
                // Dispatchers.IO is passed in directly rather than resolved from the scope. Using
                // a different dispatcher means editing this line, not the graph.
                SyncRepository(syncDataSource, connectivityChecker, Dispatchers.IO)
            }
            else -> {
                val scope = first as Scope
                val adsRepository = scope.get<AdsRepository>(AdsRepository::class, null, null)
                val adTracker = scope.get<AdTracker>(AdTracker::class, null, null)
                val bconfProvider = scope.get<BconfProvider>(BconfProvider::class, null, null)
                // Resolving Resources requires a Resources definition in the graph, such as the
                // one the AppDefinitions else branch returns.
                val resources = scope.get<Resources>(Resources::class, null, null)
                // Unlike the four arguments above, this last constructor argument comes from a
                // direct call rather than from the scope.
                val mainScheduler: gr.n_2 = fr.a_2.a()
                AccountRepository(adsRepository, adTracker, bconfProvider, resources, mainScheduler)
            }
        }
    }
}
