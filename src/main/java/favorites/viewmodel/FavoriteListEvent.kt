package favorites.viewmodel

/** What the favorites screen is told to show once, beside its state. */
sealed class FavoriteListEvent {
    /** The favorites list could not be loaded. */
    object ShowError : FavoriteListEvent()
}
