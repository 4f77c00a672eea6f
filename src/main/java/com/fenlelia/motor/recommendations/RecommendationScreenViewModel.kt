/*
 * Loads recommendations for one ad and combines them with the live set of favourite ids into a
 * state flow for the screen. One-shot navigation events go through a separate channel. A load runs
 * each time the state flow starts upstream. A successful load dispatches shown and ready events,
 * and each new response dispatches one event listing its items, or an empty list on error. A
 * change to the favourites rebuilds the state without dispatching again.
 */
package com.fenlelia.motor.recommendations

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.leads.ContactTracker
import tracking.Tracker
import events.EventDispatcher
import favoriteids.FavoriteIdsRepository
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository as RemoveFavoriteUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import loadresult.LoanResponse
import loadresult.onSuccess
import phonecontact.RequestPhoneContactInteractor
import recommendationsdomain.LoadRecommendations
import app.navigation2.RecommendationOrigin
import kotlinx.coroutines.launch

class RecommendationScreenViewModel(
    private val adId: String,
    private val recommendationsOrigin: RecommendationOrigin,
    private val loadRecommendations: LoadRecommendations,
    private val favoriteIdsRepository: FavoriteIdsRepository,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val requestPhoneContact: RequestPhoneContactInteractor,
    private val contactTracker: ContactTracker,
    private val detailTracker: Tracker,
    private val eventDispatcher: EventDispatcher
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * The default capacity is rendezvous, so each send suspends in its launched coroutine until
     * the events flow is collected; receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<RecommendationsEvent>()

    /**
     * Holds the last response the combine step saw. It is compared by identity to tell a fresh
     * load apart from an update that only changed the favourites.
     */
    private var trackedResponse: LoanResponse? = null

    val state: StateFlow<RecommendationsUiState> = flow {
        val loanResponse: LoanResponse = loadRecommendations.load(adId = adId, recommendations = 1)
        // Each load is tracked once, even when it gives the same response as the last one.
        trackedResponse = null
        emit(loanResponse)
    }.onEach { makeLoanResponse ->
        makeLoanResponse.onSuccess {
            eventDispatcher.dispatch(recommendationevents.RecommendationsShown(it, recommendationsOrigin))
            eventDispatcher.dispatch(recommendationevents.RecommendationsReady(it, recommendationsOrigin))
        }
    }.combine(favoriteIdsRepository.observeFavoriteIds().asFlow()) { response, favorites ->
        val firstForResponse = response !== trackedResponse
        trackedResponse = response
        when (response) {
            is LoanResponse.Error -> {
                if (firstForResponse) eventDispatcher.dispatch(recommendationevents.RecommendationsEvent(emptyList(), recommendationsOrigin))
                RecommendationsUiState.Error
            }
            is LoanResponse.Success -> {
                val loaded = RecommendationsUiState.Loaded(
                    recommendations = response.recommendations,
                    favoritesId = favorites
                )
                if (firstForResponse) eventDispatcher.dispatch(recommendationevents.RecommendationsEvent(loaded.items, recommendationsOrigin))
                loaded
            }
        }

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = RecommendationsUiState.Idle
    )

    val events = eventChannel.receiveAsFlow()

    /** Where the recommendations are shown, and the tracker their widget events go to. */
    val origin get() = recommendationsOrigin
    val tracker get() = detailTracker

    /** The user picked a recommended ad: it opens. */
    fun onAdClick(adId: String) {
        viewModelScope.launch { eventChannel.send(RecommendationsEvent.OpenAd(adId)) }
    }

    /** The user starred or unstarred a recommended ad. */
    fun onFavoriteClick(adId: String, isFavorite: Boolean) {
        // isFavorite is the ad's current status, so true removes it and false adds it, with a null
        // second argument.
        viewModelScope.launch { if (isFavorite) removeFavoriteUseCase(adId) else addFavoriteUseCase(adId, null) }
    }


}
