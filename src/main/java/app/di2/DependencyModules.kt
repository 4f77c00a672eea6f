package app.di2

import app.account.AccountRepository
import app.experiments.ExperimentsProvider
import app.location.LocationPermissions
import app.location.LocationProvider
import app.messaging.MessagingRepository
import app.navigation2.ActionDispatcher
import app.home.PriceFormatter
import app.recommendations.data.RecommendationsRepository
import app.tracking.Tracker
import app.user.UserSession

import com.fenlelia.motor.recommendations.RecommendationsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.module.Module
import org.koin.dsl.module

object DependencyModules {

    /**
     * This is built once, when DependencyModules is first accessed, from
     * SwitchedStateAction(0).
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val appModule: Module = module(moduleDeclaration = SwitchedStateAction(0) as Module.() -> Unit)

    class RecommendationsViewModelDefinition : (Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val scope = p1 as Scope
            // The first argument is the String definition of the scope; p2 is cast to
            // ParametersHolder, so it must be non-null. The other ten dependencies are resolved
            // left to right in constructor order.
            p2 as ParametersHolder
            return RecommendationsViewModel(
                scope.get<String>(String::class, null, null),
                scope.get<ActionDispatcher>(ActionDispatcher::class, null, null) as ActionDispatcher,
                scope.get<RecommendationsRepository>(RecommendationsRepository::class, null, null) as RecommendationsRepository,
                scope.get<PriceFormatter>(PriceFormatter::class, null, null) as PriceFormatter,
                scope.get<LocationProvider>(LocationProvider::class, null, null) as LocationProvider,
                scope.get<LocationPermissions>(LocationPermissions::class, null, null) as LocationPermissions,
                scope.get<AccountRepository>(AccountRepository::class, null, null) as AccountRepository,
                scope.get<MessagingRepository>(MessagingRepository::class, null, null) as MessagingRepository,
                scope.get<UserSession>(UserSession::class, null, null) as UserSession,
                scope.get<Tracker>(Tracker::class, null, null) as Tracker,
                scope.get<ExperimentsProvider>(ExperimentsProvider::class, null, null) as ExperimentsProvider
            )
        }
    }
}
