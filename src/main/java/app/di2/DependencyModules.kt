/*
 * Holds appModule, which is created once, when the object is first used, by passing
 * ModuleDeclarationBlock(0) to Qp.A_2.c. It also holds a definition class that builds a new
 * RecommendationsViewModel from values taken through the scope.
 */
package app.di2

import app.account.AccountRepository
import app.definitions.CheckedClasses
import app.experiments.ExperimentsProvider
import app.location.LocationPermissions
import app.location.LocationProvider
import app.messaging.MessagingRepository
import app.navigation2.ActionDispatcher
import app.pricing.PriceFormatter
import app.recommendations.data.RecommendationsRepository
import app.tracking.Tracker
import app.user.UserSession

import com.fenlelia.motor.recommendations.RecommendationsViewModel

object DependencyModules {

    @JvmField
    val appModule: rt.a_2 = Qp.A_2.c(ModuleDeclarationBlock(0))

    /**
     * Every invoke builds a new view model from eleven values. The first is a String, obtained
     * from scope.a using the key that CheckedClasses.kotlinClass returns for the scope, p2 and
     * String::class.java. The other ten are requested by class, with null for both remaining
     * arguments.
     */
    class RecommendationsViewModelDefinition : (Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val scope = p1 as wt.a_2
            // Arguments are evaluated left to right. The p2 cast and the String lookup therefore
            // run before any other request, and a failure there stops construction early.
            return RecommendationsViewModel(
                scope.a(
                    CheckedClasses.kotlinClass(scope, "\$this\$viewModel", p2 as tt.a_2, "it", String::class.java),
                    null,
                    null
                ) as String,
                scope.a(ActionDispatcher::class, null, null) as ActionDispatcher,
                scope.a(RecommendationsRepository::class, null, null) as RecommendationsRepository,
                scope.a(PriceFormatter::class, null, null) as PriceFormatter,
                scope.a(LocationProvider::class, null, null) as LocationProvider,
                scope.a(LocationPermissions::class, null, null) as LocationPermissions,
                scope.a(AccountRepository::class, null, null) as AccountRepository,
                scope.a(MessagingRepository::class, null, null) as MessagingRepository,
                scope.a(UserSession::class, null, null) as UserSession,
                scope.a(Tracker::class, null, null) as Tracker,
                scope.a(ExperimentsProvider::class, null, null) as ExperimentsProvider
            )
        }
    }
}
