/*
 * Each instance behaves as one lambda, picked by the integer kind fixed at construction, and holds
 * no other state. Module and scope kinds cast the argument to a Koin Module or ScopeDSL, register
 * definitions on it and return Unit. The remaining kinds map a single value to an id, text or
 * state. Passing an argument whose type does not match the kind throws ClassCastException.
 */
package app.koin

import app.adlist.model.AdItem
import adtracking.AdConfig
import adtracking.AdTracker
import adtracking.ArticleState
import bindings.Bindings
import cache.CacheStore
import coches.net.detail.screen.DetailScreen
import coches.net.tagging.data.MetricsDatabase
import com.fenlelia.modelDetail.model.MDItemContenDTO
import app.search2.LastContactedAdDao
import app.search2.LastViewedDao
import app.search2.SearchDao
import app.di3.BeanDefinitions
import definitions.BuilderDefinitions
import definitions.ComponentDefinitions
import definitions.CreatorDefinitions
import app.di3.DependencyDefinitions
import app.di.modules.FactoryDefinitions
import definitions.InstanceDefinitions
import app.di3.ModuleDefinitions
import definitions.ObjectFactories
import definitions.ProviderDefinitions
import definitions.ServiceFactories
import definitions.SupplierDefinitions
import definitions.ValueDefinitions
import app.dispatch2.EventDispatcherHolder
import events.EventDispatcher
import features.FeatureFlags
import listing.ListingRepository
import model.LocationService
import metrics.DatabaseDefinitions
import account.onboarding.ui.NotificationsOnBoardingViewModel
import org.koin.androidx.scope.dsl.activityScope
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import plates.PlateOrigin
import profile.UserProfile
import scopes.ActivityScopeDeclarations
import app.di2.ServiceDefinitions
import session.SessionStore
import shared.SharedService
import tagged.TaggedValue
import vehicle.tracking.VehicleHitsApi

// Koin module and scope declarations plus small mapping lambdas, selected by [kind].
@Suppress("UNCHECKED_CAST")
class KoinModuleLambda(
    val kind: Int
) : Function1<Any, Any?> {

    /**
     * The cast is the first step in every branch, so a wrong argument fails before any definition
     * is registered. Any kind other than 0 to 6 falls through to else, which behaves exactly like
     * kind 2.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> {
            val module = p1 as Module
            // A factory definition builds a new instance on every lookup, so no holder or view
            // model is shared between callers.
            module.factory<EventDispatcherHolder>(definition = BeanDefinitions(2) as Definition<EventDispatcherHolder>)
            module.factory<NotificationsOnBoardingViewModel>(definition = DependencyDefinitions(2) as Definition<NotificationsOnBoardingViewModel>)
            Unit
        }

        1 -> {
            val module = p1 as Module
            // A single definition is created once and then reused by later lookups within the same
            // Koin container.
            module.single<EventDispatcher>(definition = ServiceDefinitions(5) as Definition<EventDispatcher>)
            module.single<UserProfile>(definition = ValueDefinitions(6) as Definition<UserProfile>)
            // FeatureFlags is a factory, so each lookup builds a new instance, unlike the
            // singletons around it.
            module.factory<FeatureFlags>(definition = FactoryDefinitions(6) as Definition<FeatureFlags>)
            module.single<LocationService>(definition = BeanDefinitions(4) as Definition<LocationService>)
            module.single<SessionStore>(definition = DependencyDefinitions(5) as Definition<SessionStore>)
            module.single<CacheStore>(definition = ModuleDefinitions(5) as Definition<CacheStore>)
            module.single<AdTracker>(definition = InstanceDefinitions(5) as Definition<AdTracker>)
            module.single<MetricsDatabase>(definition = DatabaseDefinitions(7) as Definition<MetricsDatabase>)
            // The three DAO definitions are factories, so each lookup receives a new DAO object.
            module.factory<SearchDao>(definition = ProviderDefinitions(4) as Definition<SearchDao>)
            module.factory<LastContactedAdDao>(definition = SupplierDefinitions(4) as Definition<LastContactedAdDao>)
            module.factory<LastViewedDao>(definition = BuilderDefinitions(4) as Definition<LastViewedDao>)
            module.single<ArticleState>(definition = CreatorDefinitions(4) as Definition<ArticleState>)
            module.single<AdConfig>(definition = ComponentDefinitions(5) as Definition<AdConfig>)
            module.single<VehicleHitsApi>(definition = ServiceFactories(5) as Definition<VehicleHitsApi>)
            module.single<ListingRepository>(definition = ObjectFactories(4) as Definition<ListingRepository>)
            // These two definitions come from Bindings constructor classes rather than numbered
            // definition sets.
            module.single<PlateOrigin>(definition = Bindings.PlateOriginConstructor() as Definition<PlateOrigin>)
            module.single<SharedService>(definition = Bindings.SharedServiceConstructor() as Definition<SharedService>)
            // Declarations for the activity scope are supplied by ActivityScopeDeclarations(2)
            // through an unchecked cast to the scope DSL receiver type.
            module.activityScope(ActivityScopeDeclarations(2) as ScopeDSL.() -> Unit)
            Unit
        }

        2 -> (p1 as AdItem).id

        // A null text becomes an empty string, so a DTO with no text maps to "".
        3 -> (p1 as MDItemContenDTO).text ?: ""

        4 -> {
            // The cast only checks the type; the value itself is ignored, and the result is always
            // ErrorState(null).
            p1 as TaggedValue
            TaggedValue.ErrorState(null)
        }

        5 -> {
            val activityScope = p1 as ScopeDSL
            // Registered as a factory inside the activity scope, so each lookup builds a new
            // DetailScreen.
            activityScope.factory<DetailScreen>(definition = DependencyDefinitions(10) as Definition<DetailScreen>)
            Unit
        }

        // Turns any CharSequence into a String; for example, a StringBuilder holding "abc" yields
        // "abc".
        6 -> (p1 as CharSequence).toString()

        else -> (p1 as AdItem).id
    }
}
