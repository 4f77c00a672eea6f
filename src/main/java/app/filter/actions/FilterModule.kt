/*
 * Declares the filter feature's Koin module and a factory that builds a SearchFilterBuilder from
 * scoped dependencies.
 */
package app.filter.actions

import app.callbacks.KoinModuleInitializer
import coches.net.filter.SearchFilterBuilder
import bconf.BconfRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import currentsearch.CurrentSearchUseCase
import tracking.AdTracker

object FilterModule {

    /**
     * The module body comes from KoinModuleInitializer constructed with 1; what it registers is
     * decided there.
     */
    val module: Module = org.koin.dsl.module(moduleDeclaration = KoinModuleInitializer(1))

    /**
     * Factory for SearchFilterBuilder — builds one per call from dependencies resolved in the scope.
     */
    class FilterViewModelFactory : Function2<Scope, ParametersHolder, SearchFilterBuilder> {

        // Resolves BconfRepository, AdTracker and CurrentSearchUseCase from the scope with no
        // qualifier or parameters, and ignores params. It passes them to the constructor in that
        // order, so each call yields a new builder, and Koin throws if any of the types is not
        // registered.
        override fun invoke(scope: Scope, params: ParametersHolder): SearchFilterBuilder {
            val localSearchBuilder = scope.get<BconfRepository>(BconfRepository::class, null, null)
            val adsManager = scope.get<AdTracker>(AdTracker::class, null, null)
            val localSearchBuilder2 = scope.get<CurrentSearchUseCase>(CurrentSearchUseCase::class, null, null)
            return SearchFilterBuilder(
                localSearchBuilder,
                adsManager,
                localSearchBuilder2
            )
        }
    }
}
