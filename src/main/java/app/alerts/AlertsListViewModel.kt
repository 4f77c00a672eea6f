/*
 * Keeps the alerts screen's state in a StateFlow and sends its one-off navigation and messages
 * through a buffered channel. As a lifecycle observer it reloads on every resume. A reload cancels
 * the previous collection, then either shows the login state when there is no session, or collects
 * the repository's change stream and maps each result to an empty, loaded or error state. Click
 * handlers only send actions. Deleting awaits the repository and reloads on success.
 */
package app.alerts

import alerts.AdConfigProvider
import alerts.Alert
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.UserSessionProvider
import app.filter.state.onError
import app.filter.state.onSuccess
import coches.net.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * The user's alerts (saved searches), read again each time the screen resumes, and what the user
 * does with them: open one, change how often it notifies, delete it.
 */
class AlertsListViewModel(
    private val alertRepository: AdConfigProvider,
    private val userSessionProvider: UserSessionProvider,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts as Loading until load runs; the read-only view below is what the screen collects.
     */
    private val mutableState = MutableStateFlow<AlertsMatchesState>(AlertsMatchesState.Loading)
    val state: StateFlow<AlertsMatchesState> = mutableState

    /** Buffered, so an action sent while the screen is away waits for it. */
    val actions = Channel<AlertsMatchesAction>(Channel.BUFFERED)
    val actionsFlow = actions.receiveAsFlow()

    /**
     * The running collection of alert changes, kept so that a new load stops the old one and two
     * streams never write the state.
     */
    private var loadJob: Job? = null

    override fun onResume(owner: LifecycleOwner) {
        load()
    }

    fun load() {
        loadJob?.cancel()
        // The previous job is already cancelled by this point, so no late result can overwrite
        // LoginScreen.
        if (userSessionProvider.getSession() == null) {
            mutableState.value = AlertsMatchesState.LoginScreen
            return
        }
        loadJob = viewModelScope.launch {
            alertRepository.observeChanges().collect { result ->
                result.onSuccess { alerts ->
                    mutableState.value = if (alerts.isEmpty()) AlertsMatchesState.EmptyScreen else AlertsMatchesState.Loaded(alerts)
                }.onError {
                    mutableState.value = AlertsMatchesState.ErrorScreen
                }
            }
        }
    }

    fun onAlertClicked(alert: Alert) {
        // trySend does not suspend, so click handlers can call it without a coroutine.
        actions.trySend(AlertsMatchesAction.ShowAlertList(alert))
    }

    fun onChangeFrequencyClicked(alert: Alert) {
        actions.trySend(AlertsMatchesAction.ShowChangeAlertsFrequencyScreen(alert.id, alert.pushFrequencyType.name))
    }

    fun onLoginClicked() {
        actions.trySend(AlertsMatchesAction.ShowLoginModalScreen(R.string.message_alerts_list, R.string.login_success))
    }

    fun deleteAlert(alertId: String) {
        viewModelScope.launch {
            // await turns the Rx call into a suspend call, and runCatching catches its error, so a
            // failed delete sends an error action instead of failing the coroutine.
            runCatching { alertRepository.deleteAlert(alertId).await() }
                .onSuccess {
                    actions.send(AlertsMatchesAction.ShowSuccessMessageForDelete)
                    // Reloading after success refreshes the list without the deleted alert.
                    load()
                }
                .onFailure {
                    Timber.e(it, "The alert could not be deleted")
                    actions.send(AlertsMatchesAction.ShowErrorUpdateAlert)
                }
        }
    }
}
