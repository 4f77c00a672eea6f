/*
 * Holds the state of a list of alert matches. loadMatches sets LoadingState, then EmptyState,
 * LoadedState or ErrorState in searchesState, which SearchesResultLoader also writes and
 * resultsState exposes read-only. getAlertFilters and toggleFavorite work on the cached
 * alertMatches list. alertMatchesFlow merges Close events from close with contact events wrapped
 * as AlertsMatchesEvent.Contact. Conversation creation is delegated to contactDelegate, which is
 * bound to viewModelScope at construction.
 */
package app.alerts

import app.adlist.model.AdItem
import app.analytics.events.AdListTracker
import contact.ContactDelegate
import contact.ContactEvent
import contact.ConversationCreator
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import tracking.RecentSearchAndAlertsEvent
import tracking.RecentSearchAndAlertsTracker
import notifications.Analytics2
import user.ForceUpdateUserDetailInteractor
import alerts.GetAlertMatchesListInteractor
import alerts.ApplyFiltersFromAlertUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.filter.state.onError
import app.filter.state.onSuccess

class AlertsMatchesViewModel constructor(
    private val contactDelegate: ContactDelegate,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: ChatMessageRepository,
    val getAlertMatchesListInteractor: GetAlertMatchesListInteractor,
    val forceUpdateUserDetailInteractor: ForceUpdateUserDetailInteractor,
    private val applyFiltersFromAlertUseCase: ApplyFiltersFromAlertUseCase,
    private val savedSearchNotification: Analytics2,
    private val recentSearchAndAlertsTracker: RecentSearchAndAlertsTracker,
    private val adListTracker: AdListTracker
) : ViewModel(), DefaultLifecycleObserver, ConversationCreator by contactDelegate {

    /**
     * Cache of the last non-empty match list; an empty result leaves it unchanged, so it can still
     * hold an earlier load's items.
     */
    var alertMatches: List<AdItem> = emptyList()

    /**
     * Public and mutable so SearchesResultLoader can write it; it starts at LoadingState before
     * any load.
     */
    val searchesState: MutableStateFlow<AlertMatchesUiState> =
        MutableStateFlow(AlertMatchesUiState.LoadingState)
    val contactState = contactDelegate.contactState
    val resultsState: StateFlow<AlertMatchesUiState> = searchesState
    /**
     * With the default capacity this is a rendezvous channel: send suspends until the collector of
     * alertMatchesFlow takes the event, and consumeAsFlow lets that flow be collected only once.
     */
    private val sharedChannel = Channel<AlertsMatchesEvent>()

    val alertMatchesFlow = merge(
        sharedChannel.consumeAsFlow(),
        AlertsMatchesFlow(contactDelegate.contactEvents)
    )

    init {
        contactDelegate.bind(viewModelScope)
    }

    fun getAlertFilters(alertId: String): List<String> {
        // Throws NoSuchElementException when no cached item matches, as happens before any load,
        // and NumberFormatException if alertId is not numeric; "12" finds the item whose alertId
        // is 12.
        return alertMatches.first { it.alertId == alertId.toInt() }.alertFilters
    }

    /** Loads the ads that matched the alert. */
    fun loadMatches(alertId: String) {
        searchesState.value = AlertMatchesUiState.LoadingState
        viewModelScope.launch {
            getAlertMatchesListInteractor(alertId)
                .onSuccess { matches ->
                    if (matches.isEmpty()) {
                        searchesState.value = AlertMatchesUiState.EmptyState
                    } else {
                        alertMatches = matches
                        searchesState.value = AlertMatchesUiState.LoadedState(matches)
                    }
                }
                .onError { searchesState.value = AlertMatchesUiState.ErrorState }
        }
    }

    /** Saves the ad as a favourite, or removes it when it is one; the row follows on success. */
    fun toggleFavorite(ad: AdItem) {
        viewModelScope.launch {
            val result = if (ad.isFavorite) removeFavoriteUseCase(ad.id.toString()) else addFavoriteUseCase(ad.id.toString(), null)
            result.onSuccess {
                // Flips every cached item with this id from the flag the caller passed, not from
                // the cached copy.
                alertMatches = alertMatches.map { if (it.id == ad.id) it.copy(isFavorite = !ad.isFavorite) else it }
                // Republishes only while the list is shown, so a toggle that finishes during
                // loading, empty or error keeps that state.
                if (searchesState.value is AlertMatchesUiState.LoadedState) {
                    searchesState.value = AlertMatchesUiState.LoadedState(alertMatches)
                }
            }
        }
    }

    fun close() {
        // Launched because send suspends until the event is collected.
        viewModelScope.launch { sharedChannel.send(AlertsMatchesEvent.Close) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        recentSearchAndAlertsTracker.tracker.dispatch(RecentSearchAndAlertsEvent.ALERT_MATCHES_VIEWED)

    }

    /**
     * Wraps each ContactEvent as AlertsMatchesEvent.Contact before passing it to the downstream
     * collector.
     */
    private class AlertsMatchesFlowCollector(
        private val collector: FlowCollector<AlertsMatchesEvent.Contact>
    ) : FlowCollector<ContactEvent> {

        override suspend fun emit(value: ContactEvent) {
            collector.emit(AlertsMatchesEvent.Contact(value))
        }
    }

    /**
     * Re-emits contactEvents in wrapped form, collecting the source anew each time it is
     * collected.
     */
    private class AlertsMatchesFlow(private val flow: Flow<ContactEvent>) :
        Flow<AlertsMatchesEvent.Contact> {

        override suspend fun collect(collector: FlowCollector<AlertsMatchesEvent.Contact>) {
            flow.collect(AlertsMatchesFlowCollector(collector))
        }
    }
}
