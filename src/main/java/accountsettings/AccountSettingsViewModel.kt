package accountsettings

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.model.LoggedUser
import com.fenlelia.motor.uikit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.rx3.await
import timber.log.Timber
import tracking.AccountsTracker
import usecases.LoadUserDetail

/** What the account settings screen tells its view once. */
sealed class AccountSettingsEvent {
    data class ShowError(@StringRes val message: Int) : AccountSettingsEvent()
}

/** The account settings: the signed-in user, fresh from the user service on each refresh. */
class AccountSettingsViewModel(
    val tracker: AccountsTracker,
    val loadUserDetail: LoadUserDetail,
) : ViewModel() {

    val user = MutableStateFlow<LoggedUser?>(null)

    val eventChannel = Channel<AccountSettingsEvent>()
    val events = eventChannel.receiveAsFlow()

    companion object {
        /** Any failure shows the generic error. */
        @JvmStatic
        fun handleError(viewModel: AccountSettingsViewModel, error: Throwable) {
            Timber.e(error, "Error loading the account settings")
            viewModel.eventChannel.trySend(AccountSettingsEvent.ShowError(R.string.uikit_e_unknown))
        }
    }
}

/** Loads the user again. */
class AccountSettingsRefresh(private val viewModel: AccountSettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.loadUserDetail().await() }
            .onSuccess { viewModel.user.value = it }
            .onFailure { AccountSettingsViewModel.handleError(viewModel, it) }
    }
}
