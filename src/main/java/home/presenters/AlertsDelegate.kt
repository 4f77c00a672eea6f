/*
 * Loads the signed-in user's alerts into the channel's state. onLoad runs refreshAlerts, which
 * checks the login, awaits the repository's Rx result and sets Success or ErrorState. Non-null
 * messages are emitted as effects.
 */
package home.presenters

import alerts.AdConfigProvider
import app.analytics.events3.AlertsViewModel
import app.domain.models.LoggedUserAgent
import app.filter2.AlertsState
import app.presentation.EventChannel
import kotlinx.coroutines.rx3.await
import tagged.TaggedValue

/**
 * The signed-in user's alerts (saved searches); fails with "user not logged" when nobody is
 * signed in.
 */
class AlertsDelegate(
    private val alertsRepository: AdConfigProvider,
    private val loggedUserAgent: LoggedUserAgent,
    val tracker: AlertsViewModel,
) : EventChannel<TaggedValue<AlertsState>, Any>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() = refreshAlerts()

    suspend fun refreshAlerts() {
        // The login is checked before any request. A signed-out user gets an ErrorState holding
        // UserListDelegate.NOT_LOGGED, and the repository is never called.
        if (!loggedUserAgent.isLogged()) {
            updateState { TaggedValue.ErrorState(UserListDelegate.NOT_LOGGED, 0) }
            return
        }
        try {
            val alerts = alertsRepository.getAlerts().await()
            updateState { TaggedValue.Success(AlertsState(alerts, false), null) }
        } catch (e: Exception) {
            // Any exception from the request or its await becomes an ErrorState with its message,
            // which may be null. The exception is not rethrown.
            updateState { TaggedValue.ErrorState(e.message, 0) }
        }
    }

    override fun send(message: Any?) {
        if (message != null) emitEffect(message)
    }
}
