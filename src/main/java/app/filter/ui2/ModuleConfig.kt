/*
 * Declares the Koin dependency graph for analytics, consent, experiments, crash reporting,
 * location and station data. Singletons are created on first request and then shared, while
 * EventFactory is a factory that builds a new instance on each lookup. Many entries are also bound
 * to extra interfaces such as AnalyticsSetup or AnalyticsVendor, so consumers can collect them as
 * a group with getAll(). Three entries are registered only when the build's ad type is COCHES.
 */
package app.filter.ui2

import app.account.AccountRepository
import app.analytics.AnalyticsSetup
import app.analytics.AppAnalytics
import app.analytics.events.EventFactory
import app.analytics.store.GFKTokenStore
import app.analytics.store.LocaleStore
import app.analytics.store.PreferencesStore
import app.analytics.store.SessionStore
import app.analytics.store.SettingsModule
import analytics2.AnalyticsVendor
import app.analytics.vendor.GFKVendor
import app.braze.BrazeAnalyticsVendor
import app.consent.ConsentDefinitions
import app.consent.ConsentStore
import app.consent.manager.ConsentsManager
import app.crash.CrashReporter
import app.events.EventDispatcherImpl
import app.experiments.ConfigProvider
import app.experiments.ExperimentRepository
import app.experiments.GasStationConfigProvider
import app.experiments.client.ExperimentClient
import app.events.FeatureFlag
import optimizely.KeyProvider
import app.location.LocationProvider
import app.optimizely.ExternalProvider
import app.optimizely.OptimizelyRegistry
import app.optimizely.OptimizelyIntegration
import app.provider.ProviderModule
import app.remoteconfig.RemoteConfig
import app.state.AppStateProvider
import app.station.data.StationRepository
import app.variant.AdType
import app.variant.AppBuild
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object ModuleConfig {

    val moduleConfig = module {


        single {
            ConsentsManager(
                analytics = get(),
                issueDispatcher = get()
            )
        }
        // getAll() supplies a list of every definition matching the parameter's type across the
        // loaded modules, and an empty list when none match.
        single { EventDispatcherImpl(taggers = getAll())
        }
        single<ConfigProvider> {
            GasStationConfigProvider()
        }
        single {
            // analyticsVendors collects every AnalyticsVendor binding, which in this module covers
            // both the GFK-qualified vendor and the GFKTokenStore bound as AnalyticsVendor.
            AppAnalytics(
                analyticsVendors = getAll(),
                userLocalePreferences = get(),
                consentStored = get(),
                crashReporter = get(),
                appScope = get()
            )
        }
        // factory rather than single, so each resolution builds a fresh EventFactory.
        factory {
            EventFactory(
                tokenStore = getKoin().getOrNull(),
                consentStore = get(),
                debugModeListener = get(),
            )
        }
        // bind adds AnalyticsSetup as a second type for the same singleton, so getAll() for
        // AnalyticsSetup includes it while lookups by the concrete class still work.
        single{ ExperimentClient(get()) } bind AnalyticsSetup::class
        single{ BrazeAnalyticsVendor(get())} bind AnalyticsSetup::class
         // The condition is checked once when the module is declared, so in other builds these
         // three definitions do not exist and requesting them finds no definition.
         if (AppBuild.adType == AdType.COCHES) {
             single{ ProviderModule(get()) } bind AnalyticsSetup::class
             single {
                 SettingsModule(get())
             }
             single { RemoteConfig(get()) } bind AnalyticsSetup::class
         }

        // The GFK qualifier keeps this vendor apart from other AnalyticsVendor definitions when it
        // is looked up by name.
        single<AnalyticsVendor>(named("GFK")) {
            GFKVendor(
                preferencesStore = get(),
                tokenStore = getOrNull<GFKTokenStore>(named("GFK_PROVIDER")),
                sessionStore = get(),
                eventFactory = get(),
                userPreferences = get(),
                client = get(),
                debugModeListener = get()
            )
        } bind AnalyticsSetup::class

        single(named("GFK_PROVIDER")) {
            GFKTokenStore(
                preferencesStore = get(),
                consentStore = get(),
                userPreferenceStore = get(),
                debugModeListener = get()
            )
        } bind AnalyticsVendor::class

        // analyticsRepository may be null when unresolvable, and the bind makes lookups for
        // ExperimentRepository return this SessionStore.
        single { SessionStore(analyticsRepository = getOrNull(), experimentRepository = get(), crashReporter = get()) } bind ExperimentRepository::class

        single{
            PreferencesStore(context = get())
        }
        single{
            AccountRepository(
                sessionManager = get(),
                appState = get(),
            )
        } bind AnalyticsSetup::class

        single{
            CrashReporter(
                sessionManager = get(),
                appState = get(),
                loginRepository = get(),
                versionChecker = get(),
                appScope = get(),
            )
        } bind AnalyticsSetup::class

        single{
            OptimizelyIntegration(
                accountRepository = get(),
                appScope = get(),
                appContext = get(),
            )
        }

        single {
            LocaleStore(
                preferencesStore = get(),
                debugModeStore = get()
            )
        } bind AnalyticsSetup::class

        single { ConsentStore(context = get()) }

        single {
            ConsentDefinitions(
                tracker = get(),
            )
        }

        single { LocationProvider(context = get()) } bind AnalyticsSetup::class

        // Bound as KeyProvider, so anything asking Koin for that interface receives this
        // StationRepository.
        single { StationRepository() } bind KeyProvider::class

        single{
            OptimizelyRegistry(
                preferencesStore = get(),
                userPreferences = get(),
                userIdentityManager = get(),
                eventFactory = get(),
                crashReporter = get(),
                debugModeListener = get()
            )
        } bind FeatureFlag::class

        single{
            // Exposed as AppStateProvider, so requests for that interface get this instance.
            ExternalProvider(eventDispatcher = get(), crashReporter = get())
        } bind AppStateProvider::class

    }


}
