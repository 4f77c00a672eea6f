package coches.net

import app.protection.ProtectionTokenProvider
import app.domain.models.LoggedUserAgent
import app.modeldetail.ModelDetailDataSource
import app.navigation.FilterApi
import deeplink.GasStationUrlMatcher
import deeplink.ListingUrlMatcher
import deeplink.LoginUrlMatcher
import deeplink.MessagesUrlMatcher
import deeplink.ModelDetailRouter
import deeplink.NewsUrlMapper
import deeplink.SectionUrlMatcher
import dispatcher.AdLinks
import dispatcher.CampaignLinks
import dispatcher.CurrentSearches
import dispatcher.DeepLinkScreens
import dispatcher.DeepLinkTracker
import dispatcher.DestinationResolver
import dispatcher.LinkEvents
import dispatcher.LinkResolver
import dispatcher.MobilityTracker
import dispatcher.OfferViewModel
import dispatcher.RemoteLinks
import dispatcher.SearchSession
import dispatcher.SearchVehicleType
import dispatcher.WebLinks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import modelsearch.LocalStorageRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import retrofit2.Retrofit
import sections.SectionsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di3.module as mobilityPreferencesModule

/*
 * The module functions CochesApplication starts, by layer. Each includes the definition blocks of
 * app/di* that are in the build; the blocks left out (each registers types that exist nowhere, or
 * builds classes with arguments that fit no class) are named in the README. A definition that such
 * a block held and that the start needs is written here, as the block wrote it.
 */

/** App-wide definitions: events and flags, contact, core services, remote config, web view. */
fun myAppModule(): Module =
    module {
    }

/** Screens: search and ad list, reviews and news, offers, listing detail, garage, recommendations. */
fun presentationModule(): Module =
    module {
        // The deep-link dispatcher: where a link leads, and the screens and data that it opens.
        factory {
            OfferViewModel(
                DestinationResolver(), get(), get<LoggedUserAgent>(), SearchSession(CurrentSearches(get())), get(),
                get(named("webLinks")), get(named("remoteLinks")), AdLinks(androidContext(), get()), get(),
                SearchVehicleType(get()), get(), get(), CampaignLinks(), AndroidSchedulers.mainThread(),
            )
        }
        factory { DeepLinkScreens(androidContext(), get()) }
        single { LinkEvents(get()) } binds arrayOf(DeepLinkTracker::class, MobilityTracker::class)
        single { get<Retrofit>(named("LegacyAPI")).create(FilterApi::class.java) }
        factory<LinkResolver>(named("remoteLinks")) { RemoteLinks(get(), get(), get(), get()) }
        factory<LinkResolver>(named("webLinks")) {
            val matchers = listOf(
                SectionUrlMatcher(SectionsRepository()), ListingUrlMatcher, GasStationUrlMatcher, LoginUrlMatcher,
                MessagesUrlMatcher, ModelDetailRouter(LocalStorageRepository(get<ModelDetailDataSource>())), NewsUrlMapper,
            )
            WebLinks(androidContext(), get(), matchers, get(named("remoteLinks")))
        }
    }

/** Android-side storage: the mobility services preferences. */
fun platformModule(): Module =
    module {
        includes(mobilityPreferencesModule)
    }

/** Search keys and settings: filters, suggestions and the search configuration. */
fun ksModule(): Module =
    module {
    }

/** Data: ad list data, user and session, account and login, shared repositories, the APIs' blocks. */
fun dataModule(): Module =
    module {
        // The bot-protection token that the HTTP client puts on each request (app.di3.DataDefinitions(3)).
        single { ProtectionTokenProvider(context = androidApplication()) }
    }
