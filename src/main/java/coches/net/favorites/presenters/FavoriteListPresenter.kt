/*
 * Drives a FavoriteListView from lifecycle callbacks. It loads a logged-in user's favorites with
 * optional recommendations, removes favorites, and reports the comparator's ad ids. onResume
 * starts the favorites load and the comparator-id subscription, both held in resumeDisposables,
 * which onPause and onDestroy clear. Removals are held in disposables, which only onDestroy
 * clears. Suspend calls are wrapped with rxSingle, and results are observed on the injected main
 * scheduler before they reach the view.
 */
package coches.net.favorites.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import recommendationsdomain.LoadRecommendations
import app.domain.models.LoggedUserAgent
import app.tracking.events.OfferRepository as ComparatorTracker
import uc.FavoriteException
import uc.FavoriteListException
import navigation.Navigator as FavoriteNavigator
import favorites.interactors.GetFavoritesUseCase as GetFavoritesInteractor
import favorites.interactors.ChatMessageRepository as RemoveFavoriteUseCase
import app.events.FeatureFlag as FavoriteFeatureFlag
import favorites.viewmodel.FavoriteTracker
import storage.ComparatorIdRepository as ComparatorUseCase
import app.filter.state.onError
import loadresult.LoanResponse
import ad.FavoriteListView

open class FavoriteListPresenter(
    private val view: FavoriteListView,
    private val navigator: FavoriteNavigator,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val getFavoritesInteractor: GetFavoritesInteractor,
    private val loggedUserAgent: LoggedUserAgent,
    private val favoriteTracker: FavoriteTracker,
    private val comparatorTraker: ComparatorTracker,
    private val comparatorUseCase: ComparatorUseCase,
    private val featureFlag: FavoriteFeatureFlag,
    private val loadRecommendations: LoadRecommendations,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds removal subscriptions, which must outlive a pause so that a pending removal still
     * updates the view.
     */
    private val disposables = CompositeDisposable()
    private val resumeDisposables = CompositeDisposable()

    fun loadFavorites() {
        rxSingle { getFavoritesInteractor() }
            .flatMap { favorites ->
                rxSingle(Dispatchers.Main) {
                    // When the flag is enabled, recommendations are requested only for the first
                    // favorite's id, with 1 as the second argument. No favorites or a non-Success
                    // response gives an empty list, and a disabled flag skips the request.
                    if (featureFlag.featureFlagRunner.isEnabled(featureFlag)) (favorites.firstOrNull()?.let { loadRecommendations.load(it.id, 1) } as? LoanResponse.Success)?.recommendations.orEmpty() else emptyList()
                }.map { recommendations -> Pair(favorites, recommendations) }
            }
            .observeOn(main)
            .subscribe({ (favorites, recommendations) ->
                if (favorites.isEmpty()) {
                    // true here means a logged-in user with no favorites. onResume passes false
                    // for a user who is not logged in.
                    view.showEmpty(true)
                } else {
                    view.showFavorites(favorites, recommendations)
                }
            }, { handleError(it) }).also {
                resumeDisposables.add(it)
            }
    }

    fun removeFavorite(id: Int) {
        // An error result is turned into FavoriteException, so the Single fails and handleError
        // runs instead of view.removeFavorite.
        rxSingle { removeFavoriteUseCase.remove(id.toString()).onError { throw FavoriteException() } }
            .observeOn(main)
            .subscribe({ view.removeFavorite(id) }, { handleError(it) })
            .also { disposables.add(it) }
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        resumeDisposables.clear()
        disposables.clear()
    }

    final override fun onPause(owner: LifecycleOwner) {
        resumeDisposables.clear()
    }

    /**
     * Every resume adds new subscriptions. They are released on onPause.
     */
    final override fun onResume(owner: LifecycleOwner) {
        // Each resume reloads the list, so changes made elsewhere appear after returning to the
        // screen.
        if (loggedUserAgent.isLogged()) loadFavorites()
        else view.showEmpty(false)
        comparatorUseCase.getIds()
            .observeOn(main)
            .subscribe({ ids ->
                view.setAdIds(ids)
                // Example: one id shows the single state and hides the counter, three ids call
                // showCount(3), and no ids only hide the counter.
                if (ids.size == 1) {
                    view.showSingle()
                    view.hideCounter()
                } else if (ids.size > 1) {
                    view.showCount(ids.size)
                } else {
                    view.hideCounter()
                }
            }, ErrorLogger)
            .also { resumeDisposables.add(it) }
    }

    /**
     * Failures of the comparator ids are only logged at debug level, without the throwable, and
     * the view is not told.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Timber.d("Error get ads to compare")
        }
    }

    private fun handleError(e: Throwable) {
        Timber.e(e, "Error obtaining favorite list")
        // Every branch calls showError, so the exception type changes only the logged error, not
        // what the user sees.
        when (e) {
            is FavoriteException -> view.showError()
            is FavoriteListException -> view.showError()
            else -> view.showError()
        }
    }
}
