/*
 * Builds the objects for a set of dependency-injection definitions. Each instance is fixed to one
 * definitionIndex. When the container calls it with the resolving Scope and a ParametersHolder, it
 * returns the object for that index. The collaborators are fetched from the scope by type, so each
 * one must be resolvable at the moment its branch runs. No branch reads the passed parameters. Two
 * branches build Retrofit service interfaces, and one builds a Room database.
 */
package app.di3

import androidx.room.Room
import app.ads2.AdDetailRepository
import app.appsflyer.PreferencesSource
import app.appsflyer.PreferencesStore
import app.clients.ClientSource
import app.domain.models.EmailValidationUseCase
import app.domain.models.UserEmailDataSource
import app.feedback.FeedbackClient
import feedback.client.FeedbackClientConfig
import app.maps.MapLocationTarget
import app.network.api.ApiClient
import app.onboarding.PreferencesFactory
import app.protection.ProtectionTokenProvider
import search.api.SearchApi
import app.search.data.GetAdsFromSearchUseCase
import app.search.data.SearchApiRepository
import app.search.interactors.LoadMoreAdsInSearchInteractor
import app.search.ui.SearchPresenterUseCase
import app.station.GetLocationsUseCase
import app.techfile.TechFileScreenSource
import bconf.BconfRepository
import coches.net.favorites.datasources.FavoriteAdDatabase
import com.oblera.android.gigyasdk.GoogleSessionProvider
import favorites.datasources.FavoriteAdMigrations
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.net.URL
import kotlin.jvm.functions.Function2

/**
 * Implementing Function2<Scope, ParametersHolder, Any?> lets one instance serve as a definition
 * lambda. The index picks the branch, and any index not listed, such as 12 or -1, falls to the
 * final branch.
 */
class DataDefinitions(val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (definitionIndex) {
        0 -> GetLocationsUseCase(
            mapLocationTarget = scope.get<MapLocationTarget>(MapLocationTarget::class, null, null)
        )
        1 -> {
            // The database is created against the application context under the name favoriteAds,
            // so every resolution of this branch points at the same stored file.
            val builder = Room.databaseBuilder(scope.androidApplication(), FavoriteAdDatabase::class.java,
                "favoriteAds")
            // The two migration objects are handed to the builder in ascending order, first 1To2
            // and then 2To3.
            builder.a(FavoriteAdMigrations.migration1To2)
            builder.a(FavoriteAdMigrations.migration2To3)
            builder.c()
            // The value of this block is whatever this last call returns, since a Kotlin block
            // yields its final expression.
            builder.b()
        }
        // The main-thread scheduler comes straight from RxAndroid rather than from the scope, so
        // injection cannot replace it.
        2 -> SearchPresenterUseCase(
            loadMoreAdsInSearchInteractor = scope.get<LoadMoreAdsInSearchInteractor>(LoadMoreAdsInSearchInteractor::class, null, null),
            getAdsFromSearchUseCase = scope.get<GetAdsFromSearchUseCase>(GetAdsFromSearchUseCase::class, null, null),
            main = AndroidSchedulers.mainThread()
        )
        3 -> ProtectionTokenProvider(
            context = scope.androidApplication()
        )
        4 -> GoogleSessionProvider()
        // This branch and the next both use the Retrofit definition qualified as APIMobile, not
        // the unqualified one. Retrofit.create then returns an implementation of the requested
        // interface.
        5 -> scope.get<Retrofit>(Retrofit::class, named("APIMobile"), null)
            .create(SearchApi::class.java)
        6 -> scope.get<Retrofit>(Retrofit::class, named("APIMobile"), null)
            .create(ApiClient::class.java)
        7 -> TechFileScreenSource()
        8 -> EmailValidationUseCase(
            userEmailDataSource = scope.get<UserEmailDataSource>(UserEmailDataSource::class, null, null)
        )
        9 -> SearchApiRepository(
            bconfRepository = scope.get<BconfRepository>(BconfRepository::class, null, null),
            adDetailRepository = scope.get<AdDetailRepository>(AdDetailRepository::class, null, null),
            clientSource = scope.get<ClientSource>(ClientSource::class, null, null)
        )
        10 -> {
            // The onboarding preferences are opened here, but the factory takes no arguments.
            scope.androidApplication().getSharedPreferences("calvovia_onboarding", 0)
            PreferencesFactory()
        }
        // The PreferencesStore is resolved from the scope, while the application comes from the
        // Android context registered with the container.
        11 -> PreferencesSource(
            application = scope.androidApplication(),
            preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
        )
        else -> FeedbackClientConfig(
            feedbackClient = scope.get<FeedbackClient>(FeedbackClient::class, null, null),
            serverUrl = URL("https://feedback-api.ratings.example/")
        )
    }
}
