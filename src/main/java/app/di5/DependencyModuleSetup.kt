@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di5

import app.navigation2.AnalyticsTracker
import app.di.definitions.ClientDefinition
import coches.net.filter.FormState.SearchForm
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas
import app.di3.DefinitionLambdasExtended
import app.di3.FeatureDefinitionDispatcher
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitionsFirst
import app.di3.ModuleDefinitionsSecond
import app.di3.ServiceFactories
import app.di3.ServiceFactoriesExtra
import files.FileSupportProvider
import app.form.model.SearchFilter
import app.form.model.RangeFilter
import integration.presenter.ApiConfig
import messages.GetUnreadMessages
import app.messaging.pending.PendingMessagesDependencies
import providers.SearchProviders.MetricsTracker
import providers.SearchProviders.PendingMessagesDependenciesFactory
import app.reservation2.ReservationBuyerIntegration
import app.reservation2.ReservationFlowIntegration
import search.SearchCache
import search.SearchCacheStore
import search.SearchConfig
import search.SearchFilterStore
import search.SearchPreferences
import search.SearchRepository
import tagged.TaggedValue
import org.koin.core.registry.ScopeRegistry
import org.koin.core.module.Module
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi

/**
 * Indexes 0 to 2 transform values; any other index, negative ones included, registers this
 * module's definitions into p1, which must be an Module.
 */
@OptIn(KoinInternalApi::class)
class DependencyModuleSetup(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val filter = p1 as SearchFilter
            // This caps km, not price: its maximum becomes 80_000 and the rest of the filter is
            // carried over.
            filter.copy(km = (filter.km ?: RangeFilter()).copy(max = 80_000))
        }
        1 -> { val state = p1 as SearchForm
            // Both kilometre bounds are cleared.
            state.copy(
                kmFrom = state.kmFrom.copy(value = null),
                kmTo = state.kmTo.copy(value = null)
            )
        }
        2 -> TaggedValue.ErrorState(null, 3)
        else -> {
            val dslDefs = p1 as Module

            // Every definition here uses ScopeRegistry.rootScopeQualifier, no qualifier and the empty list; Singleton ones
            // may be queued by dslDefs.prepareForCreationAtStart, Factory ones never are.
            BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchConfig::class, null, MetricsTracker(), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)

                dslDefs.indexPrimaryType(m2Def)

                // singletons created at start are also queued for eager creation
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)

                // SearchConfig is the only Singleton in this module also handed to KoinDefinition;
                // PendingMessagesDependencies is the only Factory one.
                KoinDefinition(dslDefs, m2Def)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchCache::class, null, ModuleDefinitionsFirst(14), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, ReservationFlowIntegration::class, null, AppDefinitionDispatcher(17), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, AnalyticsTracker::class, null, FeatureDefinitionDispatcher(11), Kind.Singleton, emptyList()).let { prim ->

                val m2Def = SingleInstanceFactory(prim)

                dslDefs.indexPrimaryType(m2Def)

                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)

            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, ReservationBuyerIntegration::class, null, DefinitionLambdas(15), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchPreferences::class, null, DefinitionLambdasExtended(18), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            // Factory kind: registered through FactoryInstanceFactory with 0, so dslDefs._createdAtStart has no effect on it.
            BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchFilterStore::class, null, ServiceFactories(15), Kind.Factory, emptyList()).let { auxDepDef ->
                val m2Factory = FactoryInstanceFactory(auxDepDef)
                dslDefs.indexPrimaryType(m2Factory)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchRepository::class, null, ServiceFactoriesExtra(17), Kind.Singleton, emptyList()).let { prim ->

                val m2Def = SingleInstanceFactory(prim)

                dslDefs.indexPrimaryType(m2Def)

                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)

            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, GetUnreadMessages::class, null, ClientDefinition(14), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, FileSupportProvider::class, null, KoinDefinitionsPrimary(16), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchCacheStore::class, null, KoinDefinitionsSecondary(16), Kind.Singleton, emptyList()).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            // ApiConfig is also declared in ServiceModuleSetup, there with
            // ModuleDefinitionsSecond(9).
            BeanDefinition(ScopeRegistry.rootScopeQualifier, ApiConfig::class, null, ModuleDefinitionsSecond(16), Kind.Factory, emptyList()).let { auxDepDef ->
                val m2Factory = FactoryInstanceFactory(auxDepDef)
                dslDefs.indexPrimaryType(m2Factory)
            }

            BeanDefinition(ScopeRegistry.rootScopeQualifier, PendingMessagesDependencies::class, null, PendingMessagesDependenciesFactory(), Kind.Factory, emptyList()).let { auxDepDef ->
                val m2Factory = FactoryInstanceFactory(auxDepDef)
                dslDefs.indexPrimaryType(m2Factory)
                KoinDefinition(dslDefs, m2Factory)
            }

            // Returns Unit whether or not dslDefs._createdAtStart is set; the registrations are the result.
            Unit
        }
    }
}
