/*
 * Registers Koin dependency definitions into the Module passed in, with kind choosing the group: 0
 * adds nothing, 1 adds the filter service and presenter, 2 adds the core service, store, tracker
 * and repository plus a further set of definitions, and any other value adds the shared
 * interactor.
 */
package app.callbacks

import app.content.SharedInteractor
import app.core.data.CoreRepository
import app.core.service.CoreService
import app.core.store.CoreStore
import app.core.tracking.CoreTracker
import app.di.RepositoryDefinitions
import app.di.ServiceDefinitions
import app.di.StoreDefinitions
import app.di.TrackerDefinitions
import app.di.modules.ModuleDefinitions
import app.di.support.registerDefinitions
import app.filter.data.FilterService
import coches.net.filter.FilterPresenter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

class KoinModuleInitializer(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                return Unit
            }
            1 -> {
                val module = p1 as Module
                module.factory<FilterService>(definition = ServiceDefinitions(4))
                // factoryOf builds FilterPresenter from its constructor, resolving each parameter
                // from the container.
                module.factoryOf(::FilterPresenter)
                return Unit
            }
            2 -> {
                val module2 = p1 as Module
                module2.factory<CoreService>(definition = ServiceDefinitions(7))
                // CoreStore is the only single here, so one instance is kept per container while
                // the factories create a new instance on each request.
                module2.single<CoreStore>(definition = StoreDefinitions(5))
                module2.factory<CoreTracker>(definition = TrackerDefinitions(6))
                module2.factory<CoreRepository>(definition = RepositoryDefinitions(6))
                registerDefinitions(module2, ModuleDefinitions(2))
                return Unit
            }
            else -> {
                val module3 = p1 as Module
                module3.factoryOf(::SharedInteractor)
                return Unit
            }
        }
    }
}
