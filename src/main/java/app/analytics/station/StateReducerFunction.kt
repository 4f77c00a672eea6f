/*
 * Dispatches on an integer selector to one of several unrelated operations, casting its argument
 * to the type each branch needs. Selector 2 fills a Koin Module with favorites, offers and chat
 * bindings, nests an activity scope and returns Unit. Other selectors read a view model value or
 * an ad id, return edited filter copies, create an iterator, or log an alert count. Any selector
 * above 6 falls into the logging branch, so it requires a LoggedUser.
 */
package app.analytics.station

import app.account.compose.MapViewModel
import app.adlist.model.AdItem
import app.events.FeatureFlag
import app.favorites.FavoritesRepository
import app.filter.compose.PowerHpFilterState
import app.form.model.SearchFilter
import app.tracking.events.OfferRepository
import app.user.usecase.IsUserLoggedUseCase
import chat.ContactRepository
import coches.net.filter.FormState
import favorites.datasources.ApiFavoriteAdsListDataSource
import favorites.datasources.FavoriteResultsStore
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import favorites.interactors.ChatRepositoryProvider
import favorites.interactors.ChatSocketProvider
import favorites.interactors.FavoriteStateUseCase
import favorites.interactors.GetFavoritesUseCase
import favorites.interactors.RemoveFavoriteUseCase
import favorites.viewmodel.FavoriteListViewModel
import messages.ChatMessageListener
import org.koin.androidx.scope.dsl.activityScope
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import session.LoggedUser
import sync.ChatEventsListener
import sync.ChatSocketLifecycle
import sync.SyncFavoritesUseCase
import timber.log.Timber

class StateReducerFunction(
    @JvmField val selector: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (selector) {
        0 -> {
            (p1 as MapViewModel).value
        }
        1 -> {
            (p1 as AdItem).id
        }
        2 -> {
            // Each get() runs only when its definition is first created, so a dependency may be
            // declared further down this list without breaking resolution.
            with(p1 as Module) {
                // single keeps one shared instance per Koin container, created on first request,
                // so everything below that is declared with single shares its state across all
                // consumers.
                single {
                    FavoritesRepository(
                        api = get(),
                        user = get(),
                        adsRepository = get(),
                    )
                }
                single {
                    ApiFavoriteAdsListDataSource(
                        loadAdsUseCase = get(),
                    )
                }
                single {
                    FavoriteResultsStore(
                        storageProvider = get(),
                    )
                }
                single {
                    GetFavoritesUseCase(
                        api = get(),
                        repository = get(),
                        user = get(),
                        results = get(),
                        crashLogger = get(),
                    )
                }
                single {
                    RemoveFavoriteUseCase(
                        api = get(),
                        repository = get(),
                    )
                }
                single {
                    SyncFavoritesUseCase(
                        repository = get(),
                        getFavoritesUseCase = get(),
                        coroutineContextProvider = get(),
                        coroutineScope = get(),
                    )
                }
                single {
                    OfferRepository(
                        user = get(),
                        conversationsService = get(),
                        s3Uploader = get(),
                        offersService = get(),
                        config = get(),
                        base64 = get(),
                    )
                }
                single {
                    ContactRepository(
                        api = get(),
                        user = get(),
                    )
                }
                // bind FeatureFlag::class also exposes each of these three singletons under the
                // FeatureFlag type, so looking up FeatureFlag bindings yields them as well as
                // their own type.
                single { ChatSocketLifecycle(contactRepository = get(), conversationsListener = get(), messagesListener = get(), user = get()) } bind FeatureFlag::class
                single { ChatEventsListener(user = get(), socketProvider = get(), coroutineScope = get(), dispatcherProvider = get()) } bind FeatureFlag::class
                single { ChatMessageListener(socketProvider = get(), dispatcherProvider = get(), crashLogger = get(), coroutineScope = get()) } bind FeatureFlag::class
                // factoryOf takes a constructor reference, resolves every parameter with get() and
                // creates a fresh instance on each request.
                factoryOf(::AddFavoriteUseCase)
                factoryOf(::ChatMessageRepository)
                factoryOf(::ChatRepositoryProvider)
                factoryOf(::ChatSocketProvider)
                factoryOf(::IsUserLoggedUseCase)
                // viewModelOf provides FavoriteListViewModel through the Android ViewModel
                // mechanism rather than as a plain factory.
                viewModelOf(::FavoriteListViewModel)
                factoryOf(::FavoriteStateUseCase)
                // The activity scope definitions are built by FilterReducerFunction with selector 1.
                activityScope(FilterReducerFunction(1) as ScopeDSL.() -> Unit)
            }
            Unit
        }
        // Only the lower bound of the year range changes; the copied range keeps its existing
        // upper bound.
        3 -> {
            (p1 as SearchFilter).copy(yearRange = p1.yearRange.copy(from = 2022))
        }
        4 -> {
            (p1 as FormState.SearchForm).run {
                // Both bounds are copied, so the new form state holds a fresh PowerHpFilterState
                // with equal values instead of sharing the original parts.
                copy(
                    powerHP = PowerHpFilterState(
                        from = powerHP.from.copy(),
                        to = powerHP.to.copy(),
                    )
                )
            }
        }
        5 -> {
            (p1 as Iterable<*>).iterator()
        }
        // Clears fuel types on a copy by setting the field to null; the input filter is unchanged.
        6 -> {
            (p1 as SearchFilter).copy(fuelTypes = null)
        }
        else -> {
            // Timber.Forest.a logs at assert priority through the planted trees, and the %s
            // placeholder receives the alertCount result.
            Timber.Forest.a("Unread alert count updated to %s", (p1 as LoggedUser).alertCount())
            Unit
        }
    }
}
