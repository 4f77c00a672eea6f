/*
 * Builds the object for one Koin definition: each instance keeps a fixed definitionIndex, and
 * invoke uses it to pick which constructor or accessor to run. Dependencies are pulled from the
 * Scope passed in. Only index 6 also reads the call's injection parameters. Any index without its
 * own branch, including a negative or too-large one, falls through to the AdListPresenter branch,
 * so each index must match the registration that created the instance.
 */
package app.di7

import adflags.AdFavoriteFlags
import app.ads2.AdDetailRepository
import app.dependencies.AdRepositoryHolder
import app.motorbike.ads.AdFormValuesRepository
import app.analytics.events.AdListTracker
import adlistdata.AdListRepository
import adlistui.AdListPresenter
import bconf.BconfRepository
import ads.wiring.BodyTypeFilter
import cache.AdCache
import category.CategoryRepository
import coches.net.discards.database.DiscardAdDatabase
import coches.net.user.detail.repositories.UserRepositoryNew
import eventlist.ListEventHandler
import events.EventDispatcher
import favorites.interactors.IsFavoriteUseCase
import filter.ApplicationInfoProvider
import filter.FilterRepositoryLambda
import filter.FilterServiceLambda
import filters.BodyTypeFilterStore
import app.callback.FilterProvider
import listings.ListingsUseCase
import listingsdata.ListingsRepository
import location.LocationApi
import location.LocationRepository
import modeldetail.ModelDetailRepository
import app.modeldetail.ModelDetailDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import favorites.viewmodel.SeeMoreDataSource
import auth.session.CategoryStore
import app.user.usecase.GetLoggedUserUseCase
import app.adlist.VehicleRepository

// Koin definition bodies, picked by definitionIndex.
class CoreDefinitions(@JvmField val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Koin calls this each time the definition is resolved. Whether the caller gets a shared or a
     * fresh object depends on how the definition was registered, not on this code.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = when (definitionIndex) {
        0 -> BodyTypeFilterStore(scope.get<BodyTypeFilter>())
        // Returns the DAO obtained from the scoped DiscardAdDatabase rather than constructing
        // anything, so the database definition has to be resolvable first.
        1 -> scope.get<DiscardAdDatabase>().discardAdDao()
        2 -> GetLoggedUserUseCase(scope.get<UserRepositoryNew>(), scope.get<CategoryStore>())
        3 -> ModelDetailRepository(scope.get<ModelDetailDataSource>())
        4 -> ListingsUseCase(scope.get<ListingsRepository>())
        5 -> FilterRepositoryLambda(scope.get<FilterServiceLambda>(), scope.get<ApplicationInfoProvider>())
        // The List at position 0 has to be supplied by the caller as an injection parameter,
        // because it is not looked up in the scope; if it is missing, resolution fails.
        6 -> ListEventHandler(params.elementAt(0, List::class), scope.get<EventDispatcher>())
        7 -> CategoryRepository(scope.get<SeeMoreDataSource>())
        8 -> LocationRepository(scope.get<IsFavoriteUseCase>(), scope.get<AdFavoriteFlags>(), scope.get<LocationApi>())
        9 -> AdRepositoryHolder(scope.get<AdFormValuesRepository>())
        // Built with no dependencies at all.
        10 -> AdCache()
        11 -> AdListTracker(scope.get<AdDetailRepository>(), scope.get<EventDispatcher>(), scope.get<BconfRepository>())
        else -> AdListPresenter(scope.get<VehicleRepository>(), scope.get<FilterProvider>(), scope.get<AdListRepository>())
    }
}
