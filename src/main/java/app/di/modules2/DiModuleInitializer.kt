/*
 * Packs several unrelated one-argument functions into one callable object: the constructor fixes
 * caseId, and each invoke call casts its untyped argument to the type that case expects, then
 * transforms or configures it. Cases 1 and 3 and the fallback return a new value built from the
 * input, while cases 0, 2 and 4 act on the argument and return Unit. Case 4 registers the user,
 * session, password, auth, config and TalveZa types in a Koin module. Any caseId outside 0 to 4
 * falls through to the ad-list mapping, and an argument of the wrong type throws
 * ClassCastException at the cast.
 */
package app.di.modules2

import app.account.password2.UpdatePasswordViewModel
import account.PasswordRepository
import talveza.TalveZaRepository
import ads.AdRaw
import adsui.AdUiModel
import androidx.navigation.NavArgumentBuilder
import auth.AuthInteractor
import auth.AuthRepository
import coches.net.filter.FilterForm
import coches.net.user.detail.repositories.FlagStore
import coches.net.user.detail.repositories.LegacyUserRepository
import coches.net.user.detail.repositories.UserRepositoryNew
import config.ConfigRepository
import configmodule.ConfigModule
import definitions.FlagStoreDefinitions
import definitions.ForceUpdateDefinitions
import definitions.GetLoggedUserDefinitions
import definitions.LegacyUserRepositoryDefinitions
import definitions.LogoutDefinitions
import definitions.PasswordRepositoryDefinitions
import definitions.SaveUserDefinitions
import definitions.SetSessionDefinitions
import definitions.UpdatePasswordDefinitions
import definitions.UpdateUserAvatarDefinitions
import definitions.UserDataStoreDefinitions
import definitions.UserRepositoryNewDefinitions
import eventdefinitions.UserEventBusDefinitions
import app.form.model.SearchFilter
import interactor.ForceUpdateUserDetailInteractor
import moduledefinitions.TalveZaRepositoryDefinitions
import moduledefinitions.TalveZaStateDefinitions
import moduledefinitions.TalveZaTrackerDefinitions
import moduledefinitions.AuthInteractorDefinitions
import moduledefinitions.AuthRepositoryDefinitions
import moduledefinitions.SessionRepositoryDefinitions
import moduledefinitions.UserApiDefinitions
import moduledefinitions.UserDataMapperDefinitions
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import providerdefinitions.UserLocalStoreProviderDefinitions
import talveza.TalveZaState
import talveza.TalveZaTracker
import registration.registerDefinition
import registrationdefinitions.RegistrationDefinitions
import session.SessionRepository
import storedefinitions.UserLocalStoreDefinitions
import app.user.usecase.GetLoggedUserUseCase
import app.user.usecase.LogoutUseCase
import app.user.usecase.SaveUserUseCase
import userapi.UserApi
import userdata.UserDataMapper
import userdata.UserDataStore
import app.user.usecase.SetSessionUseCase
import app.user.usecase.UpdateUserAvatarUseCase
import app.tracking.UserEventBus
import app.user.session.UserLocalStore
import app.user.session.UserLocalStoreProvider

// Several small lambdas grouped in one class; caseId selects which one runs.
class DiModuleInitializer(private val caseId: Int) : (Any?) -> Any? {

    /**
     * The suppression covers the generic casts below (Definition<T> and List<AdRaw>), which the
     * runtime cannot fully check because type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (caseId) {
            0 -> {
                // Only the cast runs here; a non-Module argument throws ClassCastException, and
                // nothing else is read or changed.
                o as Module
                return Unit
            }
            1 -> {
                val filter = o as SearchFilter
                // Everything in the filter except the range's upper bound is carried over; for
                // example, a range with max 50000 comes back with max 160000 and its other fields
                // as before.
                return filter.copy(range = filter.range.copy(max = 160000))
            }
            2 -> {
                (o as NavArgumentBuilder).defaultValue = 0
                return Unit
            }
            3 -> {
                val state = o as FilterForm.FormState
                // Fresh copies of both selections so the new state differs by reference
                return state.copy(
                    primarySelection = state.primarySelection.copy(),
                    secondarySelection = state.secondarySelection.copy()
                )
            }
            4 -> {
                // In Koin, single keeps one shared instance and factory builds a new one on each
                // request; definitions run when an instance is requested, not when these lines
                // run, so their order does not fix the order in which objects are built.
                with(o as Module) {
                    // Each Definitions object is cast to Koin's Definition<T>; the type argument
                    // is not checked at the cast, so a definition that yields the wrong type fails
                    // only where the instance is used.
                    single<UserDataStore>(definition = UserDataStoreDefinitions(3) as Definition<UserDataStore>)
                    factory<UserDataMapper>(definition = UserDataMapperDefinitions(5) as Definition<UserDataMapper>)
                    single<UserApi>(definition = UserApiDefinitions(6) as Definition<UserApi>)
                    single<LegacyUserRepository>(definition = LegacyUserRepositoryDefinitions(4) as Definition<LegacyUserRepository>)
                    single<GetLoggedUserUseCase>(definition = GetLoggedUserDefinitions(4) as Definition<GetLoggedUserUseCase>)
                    single<UserRepositoryNew>(definition = UserRepositoryNewDefinitions(4) as Definition<UserRepositoryNew>)
                    single<SaveUserUseCase>(definition = SaveUserDefinitions(3) as Definition<SaveUserUseCase>)
                    single<LogoutUseCase>(definition = LogoutDefinitions(5) as Definition<LogoutUseCase>)
                    single<FlagStore>(definition = FlagStoreDefinitions(4) as Definition<FlagStore>)
                    single<ConfigRepository>(definition = ConfigModule.RepositoryDefinition() as Definition<ConfigRepository>)
                    single<ForceUpdateUserDetailInteractor>(definition = ForceUpdateDefinitions(4) as Definition<ForceUpdateUserDetailInteractor>)
                    factory<PasswordRepository>(definition = PasswordRepositoryDefinitions(3) as Definition<PasswordRepository>)
                    // Unlike the lines around it, this registration goes through
                    // registerDefinition, which receives the module itself.
                    registerDefinition(this, RegistrationDefinitions(1))
                    factory<UpdatePasswordViewModel>(definition = UpdatePasswordDefinitions(2) as Definition<UpdatePasswordViewModel>)
                    single<UserLocalStore>(definition = UserLocalStoreDefinitions(2) as Definition<UserLocalStore>)
                    single<UserLocalStoreProvider>(definition = UserLocalStoreProviderDefinitions(3) as Definition<UserLocalStoreProvider>)
                    single<SetSessionUseCase>(definition = SetSessionDefinitions(5) as Definition<SetSessionUseCase>)
                    single<UpdateUserAvatarUseCase>(definition = UpdateUserAvatarDefinitions(5) as Definition<UpdateUserAvatarUseCase>)
                    single<UserEventBus>(definition = UserEventBusDefinitions(5) as Definition<UserEventBus>)
                    single<TalveZaRepository>(definition = TalveZaRepositoryDefinitions(5) as Definition<TalveZaRepository>)
                    single<SessionRepository>(definition = SessionRepositoryDefinitions(6) as Definition<SessionRepository>)
                    // TalveZaTracker and TalveZaState are factories, so every caller gets a
                    // separate instance.
                    factory<TalveZaTracker>(definition = TalveZaTrackerDefinitions(4) as Definition<TalveZaTracker>)
                    factory<TalveZaState>(definition = TalveZaStateDefinitions(4) as Definition<TalveZaState>)
                    single<AuthInteractor>(definition = AuthInteractorDefinitions(5) as Definition<AuthInteractor>)
                    single<AuthRepository>(definition = AuthRepositoryDefinitions(3) as Definition<AuthRepository>)
                }
                return Unit
            }
            else -> {
                // The cast checks only that o is a List; a wrong element type fails inside map,
                // when that element is passed to AdUiModel. An empty list gives an empty list.
                val ads = o as List<AdRaw>
                // The result is a new list in the same order, with one AdUiModel for each AdRaw.
                return ads.map { AdUiModel(it) }
            }
        }
    }
}
