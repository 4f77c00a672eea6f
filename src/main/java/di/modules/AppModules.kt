/*
 * Registers two factory definitions in one module built with Preconditions.module. One builds a
 * FilterRepository from five dependencies resolved from the Scope. The other builds a
 * RenroNorPresenter from a MetricsContactBundle. Each factory is a class that implements the
 * (Scope, ParametersHolder) function type, so an instance can be passed directly as a definition.
 */
package di.modules

import renronor.MetricsContactBundle
import adlist.presenter.RenroNorPresenter
import app.adlist.VehicleRepository
import app.domain.models.LoggedUserAgent
import app.favorites.FavoritesRepository
import bconf.BconfRepository
import common.Preconditions
import config.ConfigProvider
import filters.FilterRepository
import params.ParametersHolder
import scopes.Scope

object AppModules {


    /**
     * Builds an RenroNorPresenter from a scoped MetricsContactBundle; the parameters holder is
     * ignored.
     */
    class RepositoryFactory : (Scope, ParametersHolder) -> RenroNorPresenter {

        override fun invoke(scope: Scope, it: ParametersHolder) : RenroNorPresenter {
            return RenroNorPresenter(scope.get(MetricsContactBundle::class, null, null))
        }

    }

    val module = Preconditions.module {

        factory(definition = MainDependenciesFactory())
        factory(definition = RepositoryFactory())

    }


    class MainDependenciesFactory : (Scope, ParametersHolder) -> FilterRepository {

        override operator fun invoke(scope: Scope, it: ParametersHolder) : FilterRepository {
            // Each dependency is looked up by class alone, with null for both other arguments, in
            // the order the FilterRepository constructor takes them.
            return FilterRepository(
                    scope.get(FavoritesRepository::class, null, null),
                    scope.get(VehicleRepository::class, null, null),
                    scope.get(ConfigProvider::class, null, null),
                    scope.get(LoggedUserAgent::class, null, null),
                    scope.get(BconfRepository::class, null, null)
            )
        }

    }

}
