/*
 * Drives a profile screen. It loads the user when the lifecycle owner is created, sends one-off
 * ProfileEvent values for navigation, validates and saves edited fields, and uploads a new avatar.
 * The use cases return Rx results that are mapped through UserMapper and awaited inside
 * viewModelScope coroutines. Every successful save or upload replaces the whole state with a fresh
 * Loaded value, while a failure logs the error and, for edits, posts a message event. Each click
 * handler returns its Job, so callers can wait for it or cancel it.
 */
package coches.net.user.detail.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import app.user.usecase.LogoutUseCase
import profilestate.ProfileEvent
import profilestate.ProfileField
import profile.ProfileFormState
import usecases.ProfileUser
import kotlinx.coroutines.Job
import coches.net.R
import profilestate.UserProfileState
import timber.log.Timber
import tracking.AccountsTracker as AccountAdListPresenter
import tracking.ProfileScreenViewed
import usecases.EditUserAvatar
import usecases.EditUserDetail
import usecases.LoadUserDetail
import usecases.UserMapper

class UserProfileViewModel(
    private val loadUserDetail: LoadUserDetail,
    private val editUserDetail: EditUserDetail,
    private val editUserAvatar: EditUserAvatar,
    private val logout: LogoutUseCase,
    private val accountsTracker: AccountAdListPresenter
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Stays Loading if the first load fails, since that failure is only logged.
     */
    private val state = MutableStateFlow<UserProfileState>(UserProfileState.Loading)
    /**
     * Read-only view of the state for the screen to collect.
     */
    val uiState = state.asStateFlow()

    val events = Channel<ProfileEvent>()
    val eventsFlow: Flow<ProfileEvent> = events.receiveAsFlow()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch {
            runCatching {
                loadUserDetail().map(UserMapper).await()
            }.onFailure {
                Timber.e(it, "Failed to load updated user profile")
            }.onSuccess { user ->
                state.update {
                    // Builds the same Loaded value as toState, with each text wrapped in a
                    // ProfileField.
                    UserProfileState.Loaded(
                        avatar = user.avatar,
                        name = ProfileField(user.name),
                        surname = ProfileField(user.surname),
                        email = ProfileField(user.email),
                        phone = ProfileField(user.phone),
                        location = ProfileField(user.location),
                    )
                }
            }
        }
    }

    /**
     * Launched because send suspends until a collector of eventsFlow takes the event.
     */
    fun onBackPressed(): Job = viewModelScope.launch { events.send(ProfileEvent.Close) }

    fun onChangePasswordClicked(): Job = viewModelScope.launch { events.send(ProfileEvent.ChangePassword) }

    fun onChangePictureClicked(): Job = viewModelScope.launch { events.send(ProfileEvent.ChangePicture) }

    /** Signs the user out, then the screen closes. */
    fun onLogoutClicked(): Job = viewModelScope.launch {
        // If logout throws, the coroutine ends there and Close is never sent.
        logout.logout()
        events.send(ProfileEvent.Close)
    }

    /**
     * Saves the edited fields when they are valid (a name; a phone of nine digits and a five-digit
     * zip code when given); each wrong field shows its error.
     */
    fun onSaveClicked(form: ProfileFormState): Job = viewModelScope.launch {
        // All three errors are recomputed on every save, so an error from a previous attempt is
        // cleared once its field is fixed. For example, a name of only spaces is blank and fails.
        form.nameError.value = if (form.name.value.isBlank()) R.string.e_malformed_name else null
        // Only the character count is checked, and an empty phone passes. For example, "12345678"
        // has 8 characters and fails, while "" passes.
        form.phoneError.value = if (form.phone.value.isNotEmpty() && form.phone.value.length != 9) R.string.e_malformed_phone else null
        form.zipCodeError.value = if (form.zipCode.value.isNotEmpty() && form.zipCode.value.length != 5) R.string.e_malformed_zip_code else null
        // Checked after all three fields are set, so every wrong field shows its error at once and
        // nothing is sent to the server.
        if (form.nameError.value != null || form.phoneError.value != null || form.zipCodeError.value != null) return@launch
        runCatching {
            // Name and surname are trimmed, but phone and zip code are sent exactly as typed.
            editUserDetail(form.name.value.trim(), form.surname.value.trim(), form.phone.value, form.zipCode.value).map(UserMapper).await()
        }.onFailure {
            Timber.e(it, "Failed to update the user profile")
            // On failure the state is left unchanged and only a message is shown.
            events.send(ProfileEvent.Message(R.string.e_user_update_failed))
        }.onSuccess { user ->
            state.value = user.toState()
            events.send(ProfileEvent.Message(R.string.profile_saved))
        }
    }

    /** Uploads the picture at that path as the new avatar. */
    fun onPictureSelected(path: String): Job = viewModelScope.launch {
        // On failure the current avatar stays and an error message is posted; on success the whole
        // state is rebuilt from the returned user.
        runCatching { editUserAvatar(path).map(UserMapper).await() }
            .onFailure {
                Timber.e(it, "Failed to update the user avatar")
                events.send(ProfileEvent.Message(R.string.e_user_update_failed))
            }
            .onSuccess { user -> state.value = user.toState() }
    }

    /**
     * Shared by save and upload so both produce the same Loaded shape from the returned user.
     */
    private fun ProfileUser.toState() = UserProfileState.Loaded(
        avatar = avatar,
        name = ProfileField(name),
        surname = ProfileField(surname),
        email = ProfileField(email),
        phone = ProfileField(phone),
        location = ProfileField(location),
    )

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every start, so each return to the screen tracks a view.
        accountsTracker.track(ProfileScreenViewed)
    }
}
