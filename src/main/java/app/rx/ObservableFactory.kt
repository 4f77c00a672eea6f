/*
 * invoke only casts its argument to FilterPresenter. The static create wraps the module and
 * factory in a new BeanRegistration and returns it.
 */
package app.rx

import definitions.BeanRegistration
import factories.SingletonFactory
import listeners.ListFilterSource
import modules.KoinModule
import presenters.FilterPresenter

class ObservableFactory : ListFilterSource.FilterResultListener {

	companion object {
		@JvmStatic
		fun create(module: KoinModule, factory: SingletonFactory, parameterName: String): BeanRegistration {
			val registration = BeanRegistration(module, factory)
			return registration
		}
	}

	override fun invoke(p1: Any?) {
		p1 as FilterPresenter
	}
}
