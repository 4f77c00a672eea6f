package ad.detail

import androidx.annotation.StringRes

/** The detail's toolbar as its presenter sees it. */
interface AdDetailToolbarView {
    fun showEvent(news: DetailEvents)

    fun render(state: AdDetailToolbarState)
}

/** The toolbar: its title and, once known, whether the ad is a favourite. */
sealed class AdDetailToolbarState {
    abstract val title: String

    data class Default(override val title: String) : AdDetailToolbarState()

    data class Loading(override val title: String) : AdDetailToolbarState()

    data class Favorite(override val title: String, val favorite: Boolean) : AdDetailToolbarState()
}

/** One-off things the toolbar shows or asks for. */
sealed class DetailEvents {
    object ShowPostFavoriteLead : DetailEvents()

    data class RequestFavoriteLogin(val isFavorite: Boolean, val hitOrigin: String) : DetailEvents()

    data class AdShared(@StringRes val messageRes: Int, val isLinkCopied: Boolean, val isShared: Boolean) : DetailEvents()

    object ShowFavoriteAfterShare : DetailEvents()

    object DiscardAd : DetailEvents()

    object Close : DetailEvents()

    data class ShowError(@StringRes val messageRes: Int) : DetailEvents()

    data class ToggleFavorite(val hitOrigin: String, val isFavorite: Boolean) : DetailEvents()

    object OpenPlayStore : DetailEvents()

    data class ShowInstallDialog(@StringRes val titleRes: Int, @StringRes val messageRes: Int) : DetailEvents()

    data class AskNotificationPermission(val isFavorite: Boolean, val hitOrigin: String) : DetailEvents()

    object RequestDiscardLogin : DetailEvents()

    /** The favourite was saved or removed. */
    data class FavoriteChanged(val isFavorite: Boolean, val adId: String) : DetailEvents()
}
