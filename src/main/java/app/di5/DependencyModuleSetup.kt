/*
 * Acts as a function object whose behaviour is fixed by caseIndex. Index 0 caps a SearchFilter's
 * zone maximum, 1 rebuilds a SearchForm's km range, and 2 returns a fixed ErrorState. Every other
 * index treats its argument as an rt.a_2 and feeds it thirteen definitions. Each definition is
 * built by nt.a_2 from a target class, a factory object and a kind, either nt.c_2.Singleton or
 * nt.c_2.Factory. Singleton definitions go through pt.f_2 and Factory ones through pt.a_2 with 0,
 * and the result is passed to dslDefs.b. The argument's type must match the branch, or the cast
 * throws ClassCastException.
 */
package app.di5

import app.tracking2.AnalyticsTracker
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

class DependencyModuleSetup(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Only zone.max is set, whatever it held before: a zone with max 150_000 and one with max
        // 5_000 both come back with 80_000, and copy passes every other property on as it was.
        0 -> { val filter = p1 as SearchFilter
            filter.copy(zone = filter.zone.copy(max = 80_000))
        }
        // kmFrom and kmTo are each replaced by their own copy() called with no changed arguments,
        // so the km values read the same after this call.
        1 -> { val state = p1 as SearchForm
            state.copy(
                kmFrom = state.kmFrom.copy(),
                kmTo = state.kmTo.copy()
            )
        }
        // The same ErrorState(null, 3) is returned whatever p1 holds, since p1 is never read in
        // this case.
        2 -> TaggedValue.ErrorState(null, 3)
        else -> {
            // Every caseIndex other than 0, 1 and 2 lands here, so an unknown index called with an
            // argument that is not an rt.a_2 throws ClassCastException rather than returning an
            // error value.
            val dslDefs = p1 as rt.a_2

            // SearchConfig is one of only two definitions in this branch that is also handed to
            // nt.d_2; PendingMessagesDependencies is the other.
            nt.a_2(vt.b_2.e, SearchConfig::class, null, MetricsTracker(), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)

                dslDefs.b(m2Def)

                // singletons created at start are also queued for eager creation
                if (dslDefs.a) dslDefs.d(m2Def)

                nt.d_2(dslDefs, m2Def)
            }

            // The nine singleton blocks from here on repeat SearchConfig's steps without nt.d_2:
            // build with nt.a_2, wrap with pt.f_2, pass to dslDefs.b, and pass to dslDefs.d only
            // while dslDefs.a is true.
            nt.a_2(vt.b_2.e, SearchCache::class, null, ModuleDefinitionsFirst(14), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            nt.a_2(vt.b_2.e, ReservationFlowIntegration::class, null, AppDefinitionDispatcher(17), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            nt.a_2(vt.b_2.e, AnalyticsTracker::class, null, FeatureDefinitionDispatcher(11), nt.c_2.Singleton, emptyList()).let { prim ->

                val m2Def = pt.f_2(prim)

                dslDefs.b(m2Def)

                if (dslDefs.a) dslDefs.d(m2Def)

            }

            nt.a_2(vt.b_2.e, ReservationBuyerIntegration::class, null, DefinitionLambdas(15), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            nt.a_2(vt.b_2.e, SearchPreferences::class, null, DefinitionLambdasExtended(18), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            // Factory definitions are wrapped by pt.a_2 with 0 instead of pt.f_2 and skip the
            // dslDefs.a check, so dslDefs.d never receives them.
            nt.a_2(vt.b_2.e, SearchFilterStore::class, null, ServiceFactories(15), nt.c_2.Factory, emptyList()).let { auxDepDef ->
                val m2Factory = pt.a_2(auxDepDef, 0)
                dslDefs.b(m2Factory)
            }

            nt.a_2(vt.b_2.e, SearchRepository::class, null, ServiceFactoriesExtra(17), nt.c_2.Singleton, emptyList()).let { prim ->

                val m2Def = pt.f_2(prim)

                dslDefs.b(m2Def)

                if (dslDefs.a) dslDefs.d(m2Def)

            }

            nt.a_2(vt.b_2.e, GetUnreadMessages::class, null, ClientDefinition(14), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            nt.a_2(vt.b_2.e, FileSupportProvider::class, null, KoinDefinitionsPrimary(16), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            nt.a_2(vt.b_2.e, SearchCacheStore::class, null, KoinDefinitionsSecondary(16), nt.c_2.Singleton, emptyList()).let { prim ->
                val m2Def = pt.f_2(prim)
                dslDefs.b(m2Def)
                if (dslDefs.a) dslDefs.d(m2Def)
            }

            // ServiceModuleSetup also builds an ApiConfig factory definition, from
            // ModuleDefinitionsSecond(9) rather than 16.
            nt.a_2(vt.b_2.e, ApiConfig::class, null, ModuleDefinitionsSecond(16), nt.c_2.Factory, emptyList()).let { auxDepDef ->
                val m2Factory = pt.a_2(auxDepDef, 0)
                dslDefs.b(m2Factory)
            }

            // This is the only factory-kind definition in this branch that is also passed to
            // nt.d_2 after dslDefs.b.
            nt.a_2(vt.b_2.e, PendingMessagesDependencies::class, null, PendingMessagesDependenciesFactory(), nt.c_2.Factory, emptyList()).let { auxDepDef ->
                val m2Factory = pt.a_2(auxDepDef, 0)
                dslDefs.b(m2Factory)
                nt.d_2(dslDefs, m2Factory)
            }

            // The branch yields Unit, so invoke still returns a value for its Any? result.
            Unit
        }
    }
}
