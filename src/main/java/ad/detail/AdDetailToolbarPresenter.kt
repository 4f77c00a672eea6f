/*
 * Drives the ad detail toolbar: onStart merges a favourite-state stream and a title stream into
 * Effects, folds them with scan into an AdDetailToolbarState, and renders each state to the view.
 * Click handlers send DetailEvents to the view, and guests get login events in place of the
 * action. Favourite changes run as suspend calls in a MainScope. Shared state links the steps: the
 * rendered favourite flag feeds onFavoriteClicked, and the share hint setting decides whether
 * onShareClicked arms a check that onResume runs. attach must be called so the lifecycle callbacks
 * fire; onStop drops the subscription and onDestroy also cancels the scope.
 */
package ad.detail

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.actions3.ActionHandler
import app.detail.GetAdFavoriteUseCase
import tracking.FavoriteTrackingEvent
import tracking.Tracker as Tracker2
import app.filter.state.onFailure
import app.filter.state.onSuccess
import app.user.usecase.IsUserLoggedUseCase
import com.fenlelia.motor.features.addetail.R
import discards.PaymentApiServiceImpl
import favorites.datasources.ContactOrigin as DetailAction
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import favorites.interactors.ChatSocketProvider
import hints.LocationRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import leads.CategoryRepository
import model.AdDetail
import ads.AdData
import preferences.PhotoUploader
import sharing.AccountRepository

internal class AdDetailToolbarPresenter(
    private val adId: Int,
    private val position: Int,
    private val total: Int,
    private val adPhotoData: AdData?,
    private val view: AdDetailToolbarView,
    private val getAdFavoriteUseCase: GetAdFavoriteUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: ChatMessageRepository,
    private val loadShareInteractor: AccountRepository,
    private val getNoShowAgainShareUseCase: PhotoUploader,
    private val getLeadSuggestionsUseCase: CategoryRepository,
    private val userIsLoggedUseCase: IsUserLoggedUseCase,
    private val discardAdUseCase: PaymentApiServiceImpl,
    private val checkFavoriteAndRemoveUseCase: ChatSocketProvider,
    private val showFavoriteAfterShareUseCase: LocationRepository,
    private val adDetailNavigator: ActionHandler,
    val tracker: Tracker2,
    private val resources: Resources,
    private val main: Scheduler
) : DefaultLifecycleObserver {
    /**
     * Holds only the toolbar state subscription made in onStart; clear (not dispose) keeps it
     * usable for the next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Coroutines here run on the main dispatcher until onDestroy cancels the scope, after which
     * launch starts nothing.
     */
    private val scope = MainScope()
    /**
     * Last value from the "don't show again" stream; while true, onShareClicked never arms the
     * resume check.
     */
    private var shownFavoriteHint = false
    /**
     * Set by onShareClicked and read by onResume; it stays true across resumes until shouldShow
     * returns true.
     */
    private var pendingFavoriteCheck = false

    /**
     * isFavorite is the current state: false adds and true removes. On failure the unchanged state
     * and the DetailAction go to onFavoriteResult.
     */
    internal suspend fun toggleFavorite(id: String, isFavorite: Boolean) {
        if (!isFavorite) {
            val result = addFavoriteUseCase.invokeDeferred(adId.toString(), adPhotoData?.items)
            result.onSuccess { view.showEvent(DetailEvents.FavoriteChanged(true, id)) }
            // Both success handlers run in order, so the view gets FavoriteChanged(true) and then
            // ShowPostFavoriteLead.
            result.onSuccess { view.showEvent(DetailEvents.ShowPostFavoriteLead) }
            // If the failure value is not a DetailAction, the cast throws ClassCastException.
            result.onFailure { onFavoriteResult(false, it as DetailAction, id) }
        } else {
            val result = removeFavoriteUseCase.repository.removeFavorite(adId.toString())
            result.onSuccess { view.showEvent(DetailEvents.FavoriteChanged(false, adId.toString())) }
            result.onFailure { onFavoriteResult(true, it as DetailAction, id) }
        }
    }

    internal suspend fun loadNoShowAgainShare() {
        // collect suspends for as long as the stream runs, so the calling coroutine stays busy
        // until it ends or is cancelled.
        getNoShowAgainShareUseCase.observe().collect { shownFavoriteHint = it }
    }

    /**
     * Example: an add that fails with Generic is tracked and shows e_add_favorite. A remove that
     * fails with Generic shows e_remove_favorite and is not tracked. A NotLoggedIn failure sends
     * FavoriteChanged with the unchanged state and no error.
     */
    internal fun onFavoriteResult(nextFavoriteState: Boolean, favoriteStateDiff: DetailAction, id: String) {
        if (!nextFavoriteState && favoriteStateDiff == DetailAction.Generic) {
            tracker.track(FavoriteTrackingEvent)
        }
        if (favoriteStateDiff == DetailAction.NotLoggedIn) {
            view.showEvent(DetailEvents.FavoriteChanged(nextFavoriteState, id))
        } else {
            view.showEvent(
                DetailEvents.ShowError(if (nextFavoriteState) R.string.e_remove_favorite else R.string.e_add_favorite)
            )
        }
    }

    internal fun launchFavoriteAfterShare(origin: String, isFavorite: Boolean) {
        // Runs in scope, so it is cancelled with onDestroy; origin becomes the id in the resulting
        // events.
        scope.launch {
            toggleFavorite(origin, isFavorite)
        }
    }

    /** Whether the ad is a favourite, as last shown on the toolbar. */
    private var isFavorite = false

    /** Watches the view's lifecycle, which starts and stops the toolbar state. */
    fun attach(view: AdDetailToolbarView, owner: LifecycleOwner) {
        // addObserver brings the presenter up to the owner's current state, so an owner that has
        // already started triggers onStart right away.
        owner.lifecycle.addObserver(this)
    }

    /** Follows the "don't show again" choice for the share hint while the view lives. */
    suspend fun start() = loadNoShowAgainShare()

    /** Adds or removes the favourite; a guest is asked to sign in first. */
    fun onFavoriteClicked() {
        scope.launch {
            // The event carries the current isFavorite, which tells the receiver whether to add or
            // remove.
            view.showEvent(
                if (userIsLoggedUseCase.isLoggedIn()) DetailEvents.AskNotificationPermission(isFavorite, HIT_ORIGIN)
                else DetailEvents.RequestFavoriteLogin(isFavorite, HIT_ORIGIN)
            )
        }
    }

    /** Opens the share sheet; the favourite hint is checked on the next resume. */
    fun onShareClicked() {
        // Example: with shownFavoriteHint false, the flag becomes true and the next onResume asks
        // shouldShow.
        pendingFavoriteCheck = !shownFavoriteHint
        view.showEvent(DetailEvents.AdShared(R.string.save_favorite_success, isLinkCopied = false, isShared = false))
    }

    /** Hides the ad from the user's searches; a guest is asked to sign in first. */
    fun onDiscardClicked() {
        scope.launch {
            view.showEvent(if (userIsLoggedUseCase.isLoggedIn()) DetailEvents.DiscardAd else DetailEvents.RequestDiscardLogin)
        }
    }

    fun discardAd() {
        // Close is sent as soon as discard returns.
        discardAdUseCase.discard(adId.toString())
        view.showEvent(DetailEvents.Close)
    }

    /** Asks a guest to sign in (0: the default message); once signed in, the tap runs again. */
    fun loginForFavorite(isFavorite: Boolean, origin: Any, hitOrigin: String) {
        // The retry calls onFavoriteClicked, which checks the login again and reads isFavorite at
        // that moment.
        adDetailNavigator.showDialog(0, origin as app.login.PaymentMethod) { onFavoriteClicked() }
    }

    fun loginForDiscard(origin: Any) {
        // The retry goes through onDiscardClicked, so the login is checked again before DiscardAd
        // is sent.
        adDetailNavigator.showDialog(0, origin as app.login.PaymentMethod) { onDiscardClicked() }
    }

    fun onInstallConfirmed() = view.showEvent(DetailEvents.OpenPlayStore)

    /**
     * Cancelling the install prompt needs no follow-up.
     */
    fun onInstallCancelled() = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        // Cancelling the scope stops pending favourite and resume coroutines from sending events
        // to a destroyed view.
        scope.cancel()
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // No states render while stopped; the next onStart subscribes again and starts from
        // Default.
        disposables.clear()
        super.onStop(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        scope.launch {
            if (pendingFavoriteCheck) {
                // This local shadows the field and holds the shouldShow answer, not the favourite
                // state.
                val isFavorite = showFavoriteAfterShareUseCase.shouldShow(adId.toString())
                if (isFavorite) {
                    view.showEvent(DetailEvents.ShowFavoriteAfterShare)
                    pendingFavoriteCheck = false
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // The position is zero-based, so position 0 of 5 formats the title with 1 and 5.
        val initialTitle = resources.getString(R.string.ad_detail_title, position + 1, total)
        val initialState: AdDetailToolbarState = AdDetailToolbarState.Default(initialTitle)
        // Observable.empty never emits, so TitleEffectMapper is not reached here and the title
        // stays initialTitle.
        val updateTitle = Observable.empty<AdDetail>().map<AdDetailToolbarPresenter.Effect>(TitleEffectMapper)
        val updateFavorite = getAdFavoriteUseCase.invoke(adId.toString()).asObservable().map<AdDetailToolbarPresenter.Effect>(FavoriteEffectMapper)
        // scan emits initialState first and then applies each Effect on the main scheduler, e.g.
        // Default("1/5") followed by true gives Favorite("1/5", true). An upstream error becomes a
        // single Loading state and the stream ends. The field isFavorite changes only when a
        // Favorite state is rendered.
        disposables.add(Observable.merge(updateTitle, updateFavorite).observeOn(main).scan(initialState, StateReducer).onErrorReturnItem(AdDetailToolbarState.Loading(initialTitle)).subscribe(Consumer { state -> (state as? AdDetailToolbarState.Favorite)?.let { isFavorite = it.favorite }; view.render(state) }, ErrorThrower))
    }

    /**
     * Each Effect is a state transformer: Favorite keeps the title and moves any state to
     * Favorite, and Title keeps the variant and its favourite flag.
     */
    public sealed class Effect : (AdDetailToolbarState) -> AdDetailToolbarState {
        internal data class Favorite(val favorite: Boolean) : AdDetailToolbarPresenter.Effect() {
            override fun invoke(state: AdDetailToolbarState): AdDetailToolbarState {
                return AdDetailToolbarState.Favorite(state.title, favorite)
            }
        }

        internal data class Title(val title: String) : AdDetailToolbarPresenter.Effect() {
            override fun invoke(state: AdDetailToolbarState): AdDetailToolbarState {
                // The when is used as a value with no else branch, so every state kind needs a
                // branch here.
                return when (state) {
                    is AdDetailToolbarState.Default -> {
                        AdDetailToolbarState.Default(title)
                    }
                    is AdDetailToolbarState.Loading -> {
                        AdDetailToolbarState.Loading(title)
                    }
                    is AdDetailToolbarState.Favorite -> {
                        AdDetailToolbarState.Favorite(title, state.favorite)
                    }
                }
            }
        }
    }

    private object ErrorThrower : Consumer<Throwable> {
        /**
         * Rethrows any error that reaches the subscriber instead of dropping it.
         */
        override fun accept(error: Throwable) = throw error
    }

    private object FavoriteEffectMapper : Function<Boolean, AdDetailToolbarPresenter.Effect> {
        override fun apply(isFavorite: Boolean): AdDetailToolbarPresenter.Effect {
            return AdDetailToolbarPresenter.Effect.Favorite(isFavorite)
        }
    }

    private object StateReducer : BiFunction<AdDetailToolbarState, AdDetailToolbarPresenter.Effect, AdDetailToolbarState> {
        override fun apply(state: AdDetailToolbarState, effect: AdDetailToolbarPresenter.Effect): AdDetailToolbarState {
            // All transition logic sits in the Effect subclasses; the reducer only applies them.
            return effect(state)
        }
    }

    private object TitleEffectMapper : Function<AdDetail, AdDetailToolbarPresenter.Effect> {
        override fun apply(adDetail: AdDetail): AdDetailToolbarPresenter.Effect {
            return AdDetailToolbarPresenter.Effect.Title(adDetail.title)
        }
    }

    private companion object {
        /**
         * Sent with both favourite events from onFavoriteClicked.
         */
        const val HIT_ORIGIN = "detail_toolbar"
    }
}
