package home.presenters

import app.analytics.events3.AlertsViewModel
import app.domain.models.LoggedUserAgent
import app.login.PaymentMethod
import app.model.LoggedUser
import app.presentation.EventChannel
import kotlinx.coroutines.launch
import preferences.UserPreferencesRepository
import tagged.TaggedValue

/**
 * The signed-in user of the home (the header greets them); fails with "user not logged" when
 * nobody is signed in.
 */
class UserListDelegate(
    private val loggedUserAgent: LoggedUserAgent,
    private val userPreferencesRepository: UserPreferencesRepository,
    val tracker: AlertsViewModel,
) : EventChannel<TaggedValue<LoggedUser>, UserListEffect>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() {
        val user = loggedUserAgent.loggedUser()
        updateState {
            if (user.isPresent) TaggedValue.Success(user.get().user, null) else TaggedValue.ErrorState(NOT_LOGGED, 0)
        }
    }

    /**
     * Records that the discounts sheet was shown, so it is not offered again.
     */
    fun onDiscountsModalShown() {
        loadScope?.launch { discountsBottomSheetViewed(userPreferencesRepository) }
    }

    companion object {
        const val NOT_LOGGED = "user not logged"
    }
}

sealed class UserListEffect {
    data object OpenAlerts : UserListEffect()
    data class NotLogged(val origin: PaymentMethod) : UserListEffect()
}
