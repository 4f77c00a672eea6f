@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di5

import renronor.MetricsContactBundle
import app.agents.AdLoader
import core.MainDependencies
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas
import app.di3.DefinitionLambdasExtended
import app.di3.FeatureDefinitionDispatcher
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitionsFirst
import app.di3.ModuleDefinitionsSecond
import di.modules.AppModules.MainDependenciesFactory
import di.modules.AppModules.RepositoryFactory
import adlist.interactors.FilterRepository
import app.form.model.SearchFilter
import app.form.model.RangeFilter
import integration.presenter.ApiConfig
import locationui.MapViewModel
import presenter.OnPhotoCallback
import presenter.PlateDetailsPresenter
import session.SessionManager
import auth.session.SessionRepository
import tracking.RecentSearchAndAlertsTracker
import kotlin.reflect.KClass
import org.koin.core.registry.ScopeRegistry
import org.koin.core.module.Module
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi
import app.di.modules2.SetupLambda
import org.koin.dsl.ScopeDSL
import org.koin.androidx.scope.dsl.activityScope

/**
 * caseIndex picks the branch once per instance; p1 must have the type that branch casts to, or
 * invoke throws ClassCastException.
 */
@OptIn(KoinInternalApi::class)
class ServiceModuleSetup(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val filter = p1 as SearchFilter
            // Only the price maximum changes, to 10_000; every other field of the filter is
            // carried over.
            filter.copy(price = (filter.price ?: RangeFilter()).copy(max = 10_000))
        }
        1 -> (p1 as MapViewModel).second
        2 -> (p1 as MapViewModel).first
        3 -> {
            val dslDefs = p1 as Module

            val koinApplication = ScopeRegistry.rootScopeQualifier

            val appEnv = Kind.Singleton

            val qualifierParam = emptyList<KClass<*>>()

            // All definitions here share a null qualifier and the empty list; only the kind
            // passed, Singleton or Factory, decides which registration path follows.
            val mainDefinition = BeanDefinition(koinApplication, MainDependencies::class, null, KoinDefinitionsPrimary(10), appEnv, qualifierParam)

            val registerProvider = SingleInstanceFactory(mainDefinition)

            dslDefs.indexPrimaryType(registerProvider)

            // singletons created at start are also queued for eager creation
            if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(registerProvider)

            // Factory kind, so it goes through FactoryInstanceFactory with 0 and is never passed to dslDefs.prepareForCreationAtStart,
            // whatever dslDefs._createdAtStart is.
            BeanDefinition(koinApplication, SessionRepository::class, null, KoinDefinitionsSecondary(9), Kind.Factory, qualifierParam).let { singletonDefinition ->

                val registerProvider2 = FactoryInstanceFactory(singletonDefinition)

                dslDefs.indexPrimaryType(registerProvider2)

            }

            // Of this module's definitions, only this one and PlateDetailsPresenter are also
            // handed to KoinDefinition after registration.
            BeanDefinition(koinApplication, FilterRepository::class, null, MainDependenciesFactory(), Kind.Factory, qualifierParam).let { singletonDefinition ->

                val registerProvider2 = FactoryInstanceFactory(singletonDefinition)

                dslDefs.indexPrimaryType(registerProvider2)

                KoinDefinition(dslDefs, registerProvider2)

            }

            BeanDefinition(koinApplication, SessionManager::class, null, ModuleDefinitionsFirst(7), appEnv, qualifierParam).let { prim ->

                val m2Def = SingleInstanceFactory(prim)

                dslDefs.indexPrimaryType(m2Def)

                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)

            }

            // ApiConfig is declared again in DependencyModuleSetup, there with
            // ModuleDefinitionsSecond(16) instead of (9).
            BeanDefinition(koinApplication, ApiConfig::class, null, ModuleDefinitionsSecond(9), Kind.Factory, qualifierParam).let { auxDepDef ->

                val m2Factory = FactoryInstanceFactory(auxDepDef)

                dslDefs.indexPrimaryType(m2Factory)

            }

            BeanDefinition(koinApplication, AdLoader::class, null, AppDefinitionDispatcher(10), appEnv, qualifierParam).let { prim ->

                val m2Def = SingleInstanceFactory(prim)

                dslDefs.indexPrimaryType(m2Def)

                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)

            }

            BeanDefinition(koinApplication, MetricsContactBundle::class, null, FeatureDefinitionDispatcher(7), appEnv, qualifierParam).let { prim ->
                val m2Def = SingleInstanceFactory(prim)
                dslDefs.indexPrimaryType(m2Def)
                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)
            }

            BeanDefinition(koinApplication, RecentSearchAndAlertsTracker::class, null, DefinitionLambdas(7), appEnv, qualifierParam).let { prim ->

                val m2Def = SingleInstanceFactory(prim)

                dslDefs.indexPrimaryType(m2Def)

                if (dslDefs._createdAtStart) dslDefs.prepareForCreationAtStart(m2Def)

            }

            BeanDefinition(koinApplication, PlateDetailsPresenter::class, null, RepositoryFactory(), Kind.Factory, qualifierParam).let { auxDepDef ->

                val m2Factory = FactoryInstanceFactory(auxDepDef)

                dslDefs.indexPrimaryType(m2Factory)

                KoinDefinition(dslDefs, m2Factory)

            }

            BeanDefinition(koinApplication, OnPhotoCallback::class, null, DefinitionLambdasExtended(9), Kind.Factory, qualifierParam).let { auxDepDef ->

                val m2Factory = FactoryInstanceFactory(auxDepDef)

                dslDefs.indexPrimaryType(m2Factory)

            }

            // Runs only after every definition above has been added to dslDefs.
            dslDefs.activityScope(SetupLambda(4) as ScopeDSL.() -> Unit)

            Unit
        }
        else -> N.d_2(H.i_2.b(1))
    }
}
