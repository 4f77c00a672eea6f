package coches.net.detail

import androidx.annotation.StringRes

/** What the gallery's view model asks its screen to do once. */
sealed class UiEvent {
    /** Shows [messageRes] as an error message. */
    data class ShowError(@StringRes val messageRes: Int) : UiEvent()

    /** The user asked to make the ad a favourite ([isFavorite]) or not; the screen confirms it before it is saved. */
    data class FavoriteChanged(val isFavorite: Boolean) : UiEvent()

    /** Asks the user for [permissions]. */
    class RequestPermissions(val permissions: Array<String>) : UiEvent()
}
