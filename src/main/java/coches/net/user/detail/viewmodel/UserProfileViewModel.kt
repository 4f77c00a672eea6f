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
import logout.LogoutUseCase
import profilestate.ProfileField
import profilestate.UserProfileState
import timber.log.Timber
import tracking.AccountAdListPresenter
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
     * Starts as Loading and moves to Loaded only on a successful fetch.
     */
    private val state = MutableStateFlow<UserProfileState>(UserProfileState.Loading)
    val uiState = state.asStateFlow()

    val events = Channel<Unit>()
    val eventsFlow: Flow<Unit> = events.receiveAsFlow()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch {
            runCatching {
                // The Rx result is mapped with UserMapper and awaited, so the subscription is
                // disposed if viewModelScope is cancelled.
                loadUserDetail().map(UserMapper).await()
            }.onFailure {
                // A failure is only logged, and the state stays Loading.
                Timber.e(it, "Failed to load updated user profile")
            }.onSuccess { user ->
                state.update {
                    // Replaces the whole state without reading the previous value. avatar is
                    // passed as is, and the other values are wrapped in ProfileField.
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

    override fun onStart(owner: LifecycleOwner) {
        // Fires on every onStart, so each return to the screen is logged as a view.
        accountsTracker.tracker.track(ProfileScreenViewed)
    }
}
