package coches.net.favorites.presenters

import ad.FavoritesView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.filter.state.mapSuccess
import app.filter.state.onFailure
import app.filter.state.onSuccess
import favorites.interactors.GetFavoritesUseCase

class PaginatedFavoriteAdDetailPresenter(
    private val view: FavoritesView,
    private val getFavoritesUseCase: GetFavoritesUseCase
) : DefaultLifecycleObserver {
    private val scope = MainScope()

    override fun onCreate(owner: LifecycleOwner) {
        this.scope.launch {
            val result =  getFavoritesUseCase.repository.getFavorites()
            // Favorites whose ad was taken down (no longer active) are dropped before display; a failed fetch skips the filter and
            // goes to onFailure instead.
            val favorites = result.mapSuccess { list ->
                list.filter { it.active }
            }
            favorites.onSuccess { view.showFavorites(it) }
            favorites.onFailure {
                view.showError()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling on destroy stops a pending fetch from reaching the view after its owner is
        // gone.
        this.scope.cancel()
    }
}
