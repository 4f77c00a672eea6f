/*
 * Drives the favorites screen by publishing a FavoriteListState through a StateFlow, starting from
 * Initial. Each onResume checks login and then either loads favorites, plus flag-gated
 * recommendations, into Loaded or NoFavorites, or marks the user as logged out. One-off errors go
 * out through a channel. Contact and conversation work is handed to contactDelegate, which
 * onCreate binds to viewModelScope. Comparator ids are read when the list loads and can be
 * refreshed in place, but only while the state is Loaded.
 */
package favorites.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adlist.model.AdItem
import app.comparator.ComparatorIdHolder
import app.events.FeatureFlag
import app.tracking.events.OfferRepository
import app.user.usecase.IsUserLoggedUseCase
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import contact.ContactDelegate
import contact.ContactOrigin
import contact.ConversationCreator
import favorites.interactors.ChatMessageRepository
import favorites.interactors.GetFavoritesUseCase
import app.filter.state.onError
import app.filter.state.onSuccess
import app.filter.state.getOrDefault
import app.misc.ConfigFetcher
import recommendation.Recommendation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FavoriteListViewModel(
    private val contactDelegate: ContactDelegate,
    private val removeFavoriteUseCase: ChatMessageRepository,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val favoriteTracker: FavoriteTracker,
    private val comparatorTracker: OfferRepository,
    private val comparatorUseCase: ComparatorIdHolder,
    private val featureFlag: FeatureFlag,
    private val loadRecommendations: ConfigFetcher,
) : ViewModel(), DefaultLifecycleObserver, ConversationCreator by contactDelegate {
    private val mutableState = MutableStateFlow<FavoriteListState>(FavoriteListState.Initial)
    val state: StateFlow<FavoriteListState> = mutableState

    val contactState = contactDelegate.contactState

    /**
     * Exposed through receiveAsFlow, so each event is delivered to only one collector.
     */
    internal val events = Channel<Any>()
    val eventsFlow = events.receiveAsFlow()

    val contactEvents = contactDelegate.contactEvents

    private val favoriteIds = mutableSetOf<String>()
    private val pendingFavoriteIds = mutableSetOf<String>()

    /**
     * Converts the numeric id to the string key the use case takes; on success it reloads the
     * whole list and then tracks the removal, and on error it emits RemoveFavoriteErrorEvent.
     */
    fun removeFavorite(adId: Int) {
        viewModelScope.launch {
            val call = removeFavoriteUseCase(adId.toString())
            call.onSuccess {
                // Reloading instead of editing the current state locally keeps the list equal to
                // what getFavoritesUseCase returns.
                getListFavorites()
                favoriteTracker.trackRemoveFavorite(adId.toString())
            }
            call.onError {
                events.trySend(RemoveFavoriteErrorEvent)
            }
        }
    }

    fun getListFavorites() {
        viewModelScope.launch {
            val favoriteList = getFavoritesUseCase()
            val recommendations: List<Recommendation> =
                if (!featureFlag.featureFlagRunner.isEnabled(featureFlag)) {
                    emptyList()
                } else {
                    // Recommendations are based on the first favorite ad
                    @Suppress("UNCHECKED_CAST")
                    loadRecommendations.fetchConfig(
                        favoriteList.firstOrNull()?.id.toString(),
                    ).getOrDefault(emptyList<Recommendation>()) as List<Recommendation>
                }
            // This path reports isLoggedIn = true, so it relies on being reached for a logged-in
            // user.
            if (favoriteList.isEmpty()) {
                mutableState.update {
                    FavoriteListState.NoFavorites(
                        isLoggedIn = true,
                    )
                }
            } else {
                // The plain mapped items are stored as adItems, while the favorites list gets
                // copies with isCompact off, an origin carrying the ad's messageIds, and the email
                // and phone flags read from contactState at load time.
                val favoriteAds =
                    favoriteList.map { ad ->
                        AdItem.Companion.fromAdDetail(ad)
                    }
                mutableState.update {
                    FavoriteListState.Loaded(
                        favorites =
                            favoriteAds.map { ad ->
                                ad.copy(
                                    isCompact = false,
                                    origin = ContactOrigin.FavoriteList(ad.messageIds),
                                    showEmail = contactState.value.showEmail,
                                    showPhone = contactState.value.showPhone,
                                )
                            },
                        recommendations = recommendations,
                        comparatorIds = comparatorUseCase(),
                        adItems = favoriteAds,
                        adDetails = favoriteList,
                    )
                }
            }
        }
    }

    /**
     * Requires a Loaded state that contains the ad: the cast throws otherwise, first throws if no
     * item matches, and toInt throws on a non-numeric id. For example, "42" returns the messageIds
     * of the item whose id is 42.
     */
    fun findMessageIds(adId: String): List<String> {
        val state = (state.value as FavoriteListState.Loaded)
        return state.adItems.first { it.id == adId.toInt() }.messageIds
    }

    /**
     * Any state other than Loaded is left unchanged, so ids read before the list loads are
     * dropped.
     */
    fun updateComparatorIds() {
        val comparatorState = state.value
        val comparatorIds = comparatorUseCase()
        if (comparatorState is FavoriteListState.Loaded) {
            mutableState.update {
                comparatorState.copy(comparatorIds = comparatorIds)
            }
        }
    }

    override fun createChatConversation(
        conversationData: CreateConversationData,
        adId: String,
    ) {
        contactDelegate.createChatConversation(conversationData, adId)
    }

    /**
     * Binding the delegate to viewModelScope ties its work to this ViewModel's lifetime, and it
     * happens before any contact action on the screen.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        contactDelegate.bind(viewModelScope)
    }

    /**
     * The list is reloaded on every resume, not just the first one.
     */
    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            if (isUserLoggedUseCase.isLoggedIn()) {
                getListFavorites()
            } else {
                mutableState.update {
                    FavoriteListState.NoFavorites(isLoggedIn = false)
                }
            }
            // getListFavorites launches its own coroutine, so this runs without waiting for the
            // load and only affects a state that is already Loaded.
            updateComparatorIds()
        }
    }
}
