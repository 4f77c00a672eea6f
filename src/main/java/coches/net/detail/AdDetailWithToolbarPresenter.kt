/*
 * Drives the ad detail screen from lifecycle callbacks. On start it merges title and favorite
 * effects and folds each one into a UiState, starting from Loading. Every resulting state is
 * rendered on the view. Subscriptions are cleared on stop, and the coroutine scope is cancelled on
 * destroy. A separate suspend call collects the share setting into a public flag.
 */
package coches.net.detail

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coches.net.detail.UiState.Empty
import coches.net.detail.UiState.Loaded
import coches.net.detail.UiState.Loading
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import model.AdDetail
import args.AdDetailArgs
import ui.AdDetailView
import favoritestatus.GetAdFavoriteUseCase
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import share.LoadShareInteractor
import sharesettings.GetNoShowAgainShareUseCase
import leads.GetLeadSuggestionsUseCase
import navigation.Navigator
import tracking.Tracker
import motos.net.R

class AdDetailWithToolbarPresenter(
    private val adId: Int,
    private val index: Int,
    private val total: Int,
    private val adArgs: AdDetailArgs?,
    private val view: AdDetailView,
    private val getAdFavoriteUseCase: GetAdFavoriteUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val loadShareInteractor: LoadShareInteractor,
    private val getNoShowAgainShareUseCase: GetNoShowAgainShareUseCase,
    private val getLeadSuggestionsUseCase: GetLeadSuggestionsUseCase,
    private val adDetailNavigator: Navigator,
    private val tracker: Tracker,
    private val resources: Resources,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Adds one to index for the title, so index 2 of total 10 shows position 3.
     */
    private val index0 get() = index + 1

    private val disposables = CompositeDisposable()
    private val scope = MainScope()

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // The same title seeds the Loading state and the Empty fallback.
        val title = resources.getString(R.string.ad_detail_title, index0, total)
        // scan emits Loading(title) first, then applies each effect to the previous state, so
        // Favorite(true) turns Loading(title) into Loaded(title, true). Any upstream error emits
        // Empty(title) and ends the stream.
        disposables += Observable.merge<Effect>(
            Observable.empty<AdDetail>().map { Effect.Title(it.title) },
            getAdFavoriteUseCase(adId.toString()).map { Effect.Favorite(it) }
        )
            .observeOn(main)
            .scan<UiState>(UiState.Loading(title)) { state, effect -> effect(state) }
            .onErrorReturnItem(UiState.Empty(title))
            .subscribe(view::render, { throw it })
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear keeps the container usable, so a later onStart can subscribe again.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.cancel()
    }

    var noShowAgain: Boolean = false

    /**
     * Suspends for as long as the flow keeps emitting, and each value overwrites noShowAgain.
     */
    suspend fun getNoShowAgain() {
        getNoShowAgainShareUseCase().collect { noShowAgain = it }
    }

    /**
     * Each effect is a state-to-state function, so scan can apply it directly.
     */
    private sealed class Effect : Function1<UiState, UiState> {
        // Applies this effect to the given state
        override fun invoke(p1: UiState): UiState = when (this) {
            is Favorite -> Loaded(p1.title, favorite)
            is Title -> when (p1) {
                is Loading -> Loading(title)
                is Empty -> Empty(title)
                is Loaded -> Loaded(title, p1.favorite)
            }
        }

        /**
         * Always yields Loaded with the current title, even from Empty.
         */
        data class Favorite(val favorite: Boolean) : Effect()

        /**
         * Replaces only the title and keeps the state kind and favorite flag.
         */
        data class Title(val title: String) : Effect()
    }
}
