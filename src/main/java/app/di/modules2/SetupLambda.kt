/*
 * Provides one reusable function object whose behaviour is fixed at construction by kind, so a
 * single class can act as several unrelated callbacks. The invoke method switches on kind, casts
 * the untyped argument to the type that branch expects, and either transforms it, mutates it, or
 * registers dependencies on it. Kinds 0 to 3 each have their own branch, and every other value,
 * including negatives, falls through to the scope-registration branch. No state is shared between
 * calls beyond the immutable kind.
 */
package app.di.modules2

import ad.detail.AdDetailPresenter
import ad.detail.AdDetailToolbarPresenter
import ad.detail.ListingDetailViewModel
import ad.detail.ui.ActivityNavigator
import ad.detail.ui.AdDetailDependency
import ad.detail.ui.AdDetailPresenter2
import ad.detail.ui.AdDetailPresenter3
import ad.detail.ui.CalculatorDependencies
import ad.detail.ui.ClientRepository
import ad.detail.ui.ContactFormPresenter
import ad.detail.ui.ContactNavigationTracker
import ad.detail.ui.CoreServiceUseCase
import ad.detail.ui.DetailPresenter
import ad.detail.ui.FinanceInformationPresenter
import ad.detail.ui.FormRepository
import ad.detail.ui.ListingRepository
import ad.detail.ui.NewsPresenter
import ad.detail.ui.PlateFormState
import ad.detail.ui.ReservationModel
import ad.detail.ui.SearchRepository
import androidx.navigation.NavArgumentBuilder
import app.account.compose.FilterValue
import app.di.definitions.ClientDefinition
import app.di.definitions.CoreServiceDefinitions
import app.di.definitions.FeatureServiceDefinitions
import app.di.definitions.FormDefinition
import app.di.definitions.ListingDefinition
import app.di.definitions.LogDefinition
import app.di.definitions.ModuleLambdaG
import app.di.modules.FactoryDefinitions
import app.di3.AdDetailDefinition
import app.di3.AppDefinitionDispatcher
import app.di3.DefinitionLambdas
import app.di3.DefinitionsBlockA
import app.di3.DefinitionsBlockB
import app.di3.FeatureDefinitionDispatcher
import app.di3.KoinDefinitionsPrimary
import app.di3.KoinDefinitionsSecondary
import app.di3.ModuleDefinitionsFirst
import app.di3.ModuleDefinitionsOne
import app.di3.ModuleDefinitionsSecond
import app.di3.ModuleDefinitionsThree
import app.di3.ModuleDefinitionsTwo
import app.di3.ServiceFactories
import app.di3.ServiceFactoriesExtra
import app.form.model.SearchFilter
import app.reservation3.ReservationTarget
import app.ui.checkout.ChatThreadRepository
import app.ui.checkout.CheckoutModel
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL

class SetupLambda(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Because the argument arrives as Any?, each branch relies on an unchecked-at-compile-time
     * cast; a null or wrongly typed argument throws at the cast instead of reaching the branch
     * body.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the cast runs here, so the branch returns Unit and leaves the module
                // untouched.
                arg as Module
                return Unit
            }
            1 -> {
                val filter = arg as SearchFilter
                // A new filter is built through copy, replacing only the range's max with 40000
                // and keeping the range's other values as they were; for example, a range with max
                // 10000 comes back with max 40000.
                return filter.copy(range = filter.range.copy(max = 40000))
            }
            2 -> {
                val builder = arg as NavArgumentBuilder
                // Sets the navigation argument's default to false and returns Unit, so the result
                // matters only through this side effect on the builder.
                builder.defaultValue = false
                return Unit
            }
            3 -> {
                val value = arg as FilterValue
                // Appends a fixed suffix to the wrapped value, so a value of 1600 yields the
                // string "1600 CC".
                return "${value.value} CC"
            }
            else -> {
                // Factories registered in the activity scope.
                val scope = arg as ScopeDSL
                // Each factory registration makes Koin build a fresh instance on every resolution
                // within the scope, using a definition object whose integer picks its own
                // construction path. Koin resolves the constructors' dependencies at lookup time,
                // so the order of these registrations does not affect what each factory can
                // receive.
                scope.factory<AdDetailPresenter>(definition = AdDetailDefinition(9))
                scope.factory<AdDetailToolbarPresenter>(definition = AppDefinitionDispatcher(11))
                scope.factory<ListingDetailViewModel>(definition = ServiceFactoriesExtra(11))
                scope.factory<ClientRepository>(definition = ClientDefinition(9))
                scope.factory<CoreServiceUseCase>(definition = CoreServiceDefinitions(8))
                scope.factory<PlateFormState>(definition = FeatureServiceDefinitions(8))
                scope.factory<CalculatorDependencies>(definition = FormDefinition(9))
                scope.factory<ContactNavigationTracker>(definition = ModuleLambdaG(8))
                scope.factory<AdDetailPresenter2>(definition = ListingDefinition(10))
                scope.factory<CheckoutModel>(definition = LogDefinition(9))
                scope.factory<ContactFormPresenter>(definition = DefinitionsBlockA(8))
                scope.factory<NewsPresenter>(definition = FactoryDefinitions(11))
                scope.factory<AdDetailDependency>(definition = DefinitionsBlockB(6))
                scope.factory<ListingRepository>(definition = ModuleDefinitionsOne(9))
                scope.factory<FormRepository>(definition = ModuleDefinitionsTwo(8))
                scope.factory<ReservationModel>(definition = ModuleDefinitionsThree(11))
                scope.factory<ActivityNavigator>(definition = KoinDefinitionsPrimary(11))
                scope.factory<DetailPresenter>(definition = KoinDefinitionsSecondary(10))
                scope.factory<SearchRepository>(definition = ModuleDefinitionsFirst(8))
                scope.factory<FinanceInformationPresenter>(definition = ModuleDefinitionsSecond(10))
                scope.factory<ChatThreadRepository>(definition = FeatureDefinitionDispatcher(8))
                scope.factory<ReservationTarget>(definition = DefinitionLambdas(8))
                scope.factory<AdDetailPresenter3>(definition = ServiceFactories(7))
                // Unit is returned after all registrations so this branch matches the return shape
                // of the other side-effect branches.
                return Unit
            }
        }
    }
}
