package lastcall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.UserSessionProvider
import app.filter.state.Deferred
import app.lastcall.DealerRepository
import app.lastcall.LastCallDataSource
import app.lastcall.LastCallState
import app.model.LoggedUser
import coches.net.lastcall.api.LastCallRequestDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The last call of an ad: the signed-in user sends the dealer how to reach them (a last-call
 * lead). The state is Empty until sent, then Loading and its result.
 */
class LastCallViewModel(
    private val adId: String,
    private val userSessionProvider: UserSessionProvider,
    private val lastCallDataSource: LastCallDataSource,
) : ViewModel() {

    private val mutableState = MutableStateFlow<LastCallState>(LastCallState.LastCallStateEmpty.INSTANCE)
    val state: StateFlow<LastCallState> = mutableState

    /** The signed-in user, whose data the form starts with; null when nobody is signed in. */
    val user: LoggedUser?
        get() = userSessionProvider.getSession()

    fun send(name: String, email: String, phone: String) {
        val userId = user?.id?.toString()
        if (userId == null) {
            mutableState.value = LastCallState.LastCallStateUnauthorized.INSTANCE
            return
        }
        mutableState.value = LastCallState.LastCallStateLoading.INSTANCE
        viewModelScope.launch {
            val result = lastCallDataSource.sendLastCallLead(LastCallRequestDTO(adId, userId, name, email, phone))
            mutableState.value = when (result) {
                is Deferred.Success -> LastCallState.LastCallStateSuccess.INSTANCE
                is Deferred.Failure -> when (result.error) {
                    DealerRepository.DealerNotFound -> LastCallState.LastCallStateNotFound.INSTANCE
                    else -> LastCallState.LastCallStateError.INSTANCE
                }
            }
        }
    }
}
