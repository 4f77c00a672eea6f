/*
 * Drives the modal shown after an ad is favourited: a confirmation step, an optional step for
 * picking a predefined message, then navigation to the conversation. The screen state combines the
 * red-dot flag, this ad's predefined messages, the chosen message and the current step. The public
 * methods read that state back to decide what to do. Navigation results go out through a channel,
 * other events through the dispatcher.
 */
package favorites.viewmodel

import ads.AdData
import events.EventDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.GetAdDetailUseCase
import app.domain.models.UserSessionProvider
import contact.ContactOrigin
import events.FirstStepConfirmed
import favorites.viewmodel.NoNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messages.GetPredefinedMessagesUseCase
import messages.PredefinedMessage
import messaging.SendMessageUseCase
import app.filter.state.onSuccess
import kotlinx.coroutines.rx3.asFlow
import app.analytics.leads.ContactTracker

class LeadPostFavoriteViewModel(
  private val adId: String,
  adData: AdData?,
  private val loggedUserUseCase: UserSessionProvider,
  private val getAdDetailUseCase: GetAdDetailUseCase,
  private val seeMoreDataSource: SeeMoreLeadPostFavoriteDataSource,
  getPredefinedMessagesUseCase: GetPredefinedMessagesUseCase,
  private val sendMessage: SendMessageUseCase,
  private val contactTracker: ContactTracker,
  private val eventDispatcher: EventDispatcher,
) : ViewModel() {

    /**
     * One origin value is shared by the message lookup and by contact tracking, so both report the
     * same source.
     */
    private val contactOriginView = ContactOrigin.AdFavoriteAdded(null)

    private val messageFlow = MutableStateFlow<PredefinedMessage?>(null)
    private val stepFlow = MutableStateFlow(LeadPostStep.STEP_1)

    /**
     * Until every input has emitted once the value is the initial state; after the last collector
     * leaves, upstream stops 5 seconds later and the last value is kept, so state.value reflects
     * the inputs only while collected.
     */
    val state: StateFlow<LeadPostFavoriteScreenState> = combine(
        seeMoreDataSource.showRedDot,
        getPredefinedMessagesUseCase(contactOriginView, adId).toObservable().asFlow(),
        messageFlow,
        stepFlow,
    ) { showRedDot, messages, selectedMessage, visibleStep ->
        LeadPostFavoriteScreenState(
            showAgain = showRedDot,
            messages = messages,
            selectedMessage = selectedMessage,
            visibleStep = visibleStep,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        LeadPostFavoriteScreenState(false, emptyList(), null, LeadPostStep.STEP_1),
    )

    /**
     * Each event is received by only one collector of events, since receiveAsFlow shares the one
     * channel.
     */
    private val eventChannel = Channel<FavoriteNavigation>()
    val events = eventChannel.receiveAsFlow()

    init {
        // first() ends collection after the first true value, so the dispatch happens at most once
        // per view model.
        viewModelScope.launch {
            // Waits until the see-more flag is first set before dispatching the event
            seeMoreDataSource.showRedDot.filter { it }.first()
            eventDispatcher.dispatch(NoNavigation)
        }
    }

    fun onModalDismissed() {
        viewModelScope.launch {
            // Dismissing on the second step records nothing; only a dismissal of the first step
            // asks to be shown again.
            if (state.value.visibleStep == LeadPostStep.STEP_1) seeMoreDataSource.showAgain()
        }
    }


    fun onConfirm() {
        viewModelScope.launch {
            // With three messages, STEP_1 advances to STEP_2; with none, the conversation opens
            // and the step stays STEP_1. FirstStepConfirmed is dispatched in both cases.
            when (state.value.visibleStep) {
                LeadPostStep.STEP_1 -> {
                    if (state.value.messages.isNotEmpty()){
                        stepFlow.value = LeadPostStep.STEP_2
                    } else {
                        onShowConversation()
                    }
                    eventDispatcher.dispatch(FirstStepConfirmed)
                }
                LeadPostStep.STEP_2 -> {
                    val selectedMessage = state.value.selectedMessage
                    // The tracker's origin is set before either branch, so it is in place even
                    // when no message is sent.
                    contactTracker.originView = contactOriginView
                    if (selectedMessage == null) {
                        onShowConversation()
                        eventChannel.trySend(FavoriteNavigation.NoNavigation)
                        return@launch
                    }
                    // adId must parse as an Int or toInt throws; the lead is tracked only when
                    // sending succeeds, but the conversation opens either way.
                    sendMessage(adId.toInt(), selectedMessage.text).onSuccess {
                        contactTracker.trackLead(contactOriginView, adId)
                    }
                    onShowConversation()
                    eventChannel.trySend(FavoriteNavigation.NoNavigation)
                }
            }
        }
    }

    fun onShowConversation() {
        // A missing session throws inside this coroutine; the blocking ad lookup runs on the IO
        // dispatcher so the caller's thread is not held.
        viewModelScope.launch {
            val user = loggedUserUseCase.getSession() ?: error("User must be logged in")
            val ad = withContext(Dispatchers.IO) { getAdDetailUseCase(adId).blockingGet() }
            eventChannel.trySend(FavoriteNavigation.NavigateToConversation(user, ad))
        }
    }

    fun onMessageSelected(message: PredefinedMessage) {
        messageFlow.value = message
    }

    fun onSeeMoreStateUpdated(expanded: Boolean) {
        viewModelScope.launch {
            seeMoreDataSource.updateExpanded(expanded)
        }
    }

}
