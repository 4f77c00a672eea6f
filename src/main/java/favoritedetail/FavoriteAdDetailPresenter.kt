package favoritedetail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import domain.FavoriteAdItem
import favorites.interactors.GetFavoritesUseCase
import kotlinx.coroutines.launch

/**
 * The screen that pages through the favourites.
 */
interface FavoriteAdDetailView {
    fun showAds(ads: List<FavoriteAdItem>)
}

/**
 * Loads the user's favourites for the pager when the screen is created.
 */
class FavoriteAdDetailPresenter(
    private val view: FavoriteAdDetailView,
    private val getFavoritesUseCase: GetFavoritesUseCase,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            view.showAds(getFavoritesUseCase())
        }
    }
}
