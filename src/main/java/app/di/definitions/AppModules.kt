/*
 * Declares a Koin module for contact and messaging code, where each use case, repository,
 * presenter and view model gets its collaborators by type from the container. Factory entries
 * build a new object on each lookup, while the three single entries are built once and shared for
 * the container's lifetime. Each type passed to get must be defined in some loaded module, or
 * resolution fails when the object is first requested rather than when this module is declared.
 */
package app.di.definitions

import app.detail.GetAdDetailUseCase
import androidx.fragment.app.v_2
import coches.net.user.detail.repositories.UserRepositoryNew
import contact.AnonymousUserHolder
import contact.ContactDelegate
import contact.ContactPresenter
import contact.ContactSheetCallback
import contact.ConversationCreator
import app.events.FeatureFlagRunner
import flags.ForceLoginFlag
import flags.SessionStore
import messaging.ContactUseCase
import messaging.SendMessageUseCase
import network.ContactApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.ContactMapper
import repository.ContactRepositoryRef
import savedsearch.SavedSearchActions
import app.actions2.SavedSearchStore
import settings.ContactSettings
import usecases.LoggedUserAdUseCase
import user.ContactConfigSource
import app.user.usecase.GetLoggedUserUseCase
import ad.detail.ui.ContactViewModel

object AppModules {
    val module: Module = module {

        factory {
            LoggedUserAdUseCase(get<GetLoggedUserUseCase>(), get<GetAdDetailUseCase>())
        }

        factory {
            // ContactRepositoryRef is a factory, so each new SendMessageUseCase also gets its own
            // repository object.
            SendMessageUseCase(get<ContactConfigSource>(), get<GetAdDetailUseCase>(), get<ContactRepositoryRef>(), get<UserRepositoryNew>())
        }

        factory {
            ContactRepositoryRef(get<ContactApi>(), get<ContactMapper>())
        }

        factory {
            ContactUseCase(get<ContactConfigSource>(), get<ContactSettings>())
        }

        // As a single, this keeps the GetAdDetailUseCase that was resolved on its first request
        // for as long as the container lives.
        single {
            AnonymousUserHolder(get<GetAdDetailUseCase>())
        }

        single { SessionStore() }
        // The flag key is fixed here as a literal and is passed to the runner's wrapper together
        // with the FeatureFlagRunner.
        single { ForceLoginFlag(get<FeatureFlagRunner>(), "ff_android_force_login_before_contact") }

        // A Koin viewModel definition ties the instance to the AndroidX ViewModel lifecycle, so it
        // survives configuration changes instead of being rebuilt on each lookup.
        viewModel { ContactViewModel(get<ContactDelegate>()) }
        factory {
            ContactPresenter(get<v_2>(), get<SavedSearchStore>(), get<SavedSearchActions>(), get<ConversationCreator>(), get<ContactSheetCallback>())
        }
    }
}
