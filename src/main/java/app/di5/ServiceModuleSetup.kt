/*
 * Works as a function object switched by caseIndex. Index 0 caps a SearchFilter price at 10_000,
 * and 1 and 2 read the second and first values of a MapViewModel. Index 3 feeds ten definitions to
 * an rt.a_2 and then calls ModuleRegistrar.register with ExtraModuleSetup(4). As in
 * DependencyModuleSetup, nt.a_2 builds each definition from a class, a factory object and a kind;
 * Singleton ones go through pt.f_2, Factory ones through pt.a_2 with 0, and each ends at
 * dslDefs.b. Indices below 0 or above 3 take the N.d_2 branch instead of registering anything.
 */
package app.di5

import renronor.MetricsContactBundle
import ads.AdLoader
import core.MainDependencies
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas
import app.di3.DefinitionLambdasExtended
import app.di3.FeatureDefinitionDispatcher
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitionsFirst
import app.di3.ModuleDefinitionsSecond
import factories.DependencyFactories.MainDependenciesFactory
import factories.DependencyFactories.RepositoryFactory
import filters.FilterRepository
import app.form.model.SearchFilter
import integration.presenter.ApiConfig
import map.MapViewModel
import presenter.OnPhotoCallback
import presenter.PlateDetailsPresenter
import registrar.ModuleRegistrar
import session.SessionManager
import session.SessionRepository
import tracking.RecentSearchAndAlertsTracker
import kotlin.reflect.KClass

class ServiceModuleSetup(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> { val filter = p1 as SearchFilter
            // Unlike FilterStateUpdater, price is copied with no null fallback. Only max changes,
            // so a max of 35_000 becomes 10_000 and copy keeps the other properties.
            filter.copy(price = filter.price.copy(max = 10_000))
        }
        1 -> (p1 as MapViewModel).second
        2 -> (p1 as MapViewModel).first
        3 -> {
            val dslDefs = p1 as rt.a_2

            // These three locals are shared by most definitions below. appEnv holds
            // nt.c_2.Singleton, so every definition built with it takes the pt.f_2 path and the
            // dslDefs.a check.
            val koinApplication = vt.b_2.e

            val appEnv = nt.c_2.Singleton

            val qualifierParam = emptyList<KClass<*>>()

            val mainDefinition = nt.a_2(koinApplication, MainDependencies::class, null, KoinDefinitionsPrimary(10), appEnv, qualifierParam)

            val registerProvider = pt.f_2(mainDefinition)

            dslDefs.b(registerProvider)

            // singletons created at start are also queued for eager creation
            if (dslDefs.a) dslDefs.d(registerProvider)

            // singletonDefinition here holds a definition of kind nt.c_2.Factory. Like every
            // Factory block, it goes through pt.a_2 with 0 and is never passed to dslDefs.d.
            nt.a_2(koinApplication, SessionRepository::class, null, KoinDefinitionsSecondary(9), nt.c_2.Factory, qualifierParam).let { singletonDefinition ->

                val registerProvider2 = pt.a_2(singletonDefinition, 0)

                dslDefs.b(registerProvider2)

            }

            // FilterRepository and PlateDetailsPresenter are the only two definitions in this
            // branch also handed to nt.d_2 after dslDefs.b.
            nt.a_2(koinApplication, FilterRepository::class, null, MainDependenciesFactory(), nt.c_2.Factory, qualifierParam).let { singletonDefinition ->

                val registerProvider2 = pt.a_2(singletonDefinition, 0)

                dslDefs.b(registerProvider2)

                nt.d_2(dslDefs, registerProvider2)

            }

            nt.a_2(koinApplication, SessionManager::class, null, ModuleDefinitionsFirst(7), appEnv, qualifierParam).let { prim ->

                val m2Def = pt.f_2(prim)

                dslDefs.b(m2Def)

                if (dslDefs.a) dslDefs.d(m2Def)

            }

            nt.a_2(koinApplication, ApiConfig::class, null, ModuleDefinitionsSecond(9), nt.c_2.Factory, qualifierParam).let { auxDepDef ->

                val m2Factory = pt.a_2(auxDepDef, 0)

                dslDefs.b(m2Factory)

            }

            nt.a_2(koinApplication, AdLoader::class, null, AppDefinitionDispatcher(10), appEnv, qualifierParam).let { prim ->

                val m2Def = pt.f_2(prim)

                dslDefs.b(m2Def)

                if (dslDefs.a) dslDefs.d(m2Def)

            }

            nt.a_2(koinApplication, MetricsContactBundle::class, null, FeatureDefinitionDispatcher(7), appEnv, qualifierParam).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            nt.a_2(koinApplication, RecentSearchAndAlertsTracker::class, null, DefinitionLambdas(7), appEnv, qualifierParam).let { prim ->

                val m2Def = pt.f_2(prim)

                dslDefs.b(m2Def)

                if (dslDefs.a) dslDefs.d(m2Def)

            }

            nt.a_2(koinApplication, PlateDetailsPresenter::class, null, RepositoryFactory(), nt.c_2.Factory, qualifierParam).let { auxDepDef ->

                val m2Factory = pt.a_2(auxDepDef, 0)

                dslDefs.b(m2Factory)

                nt.d_2(dslDefs, m2Factory)

            }

            nt.a_2(koinApplication, OnPhotoCallback::class, null, DefinitionLambdasExtended(9), nt.c_2.Factory, qualifierParam).let { auxDepDef ->

                val m2Factory = pt.a_2(auxDepDef, 0)

                dslDefs.b(m2Factory)

            }

            // This is called only after all ten definitions above have been passed to dslDefs.b,
            // and it receives the same dslDefs.
            ModuleRegistrar.register(dslDefs, ExtraModuleSetup(4))

            Unit
        }
        else -> N.d_2(H.i_2.b(1))
    }
}
