package adlist.ui

/**
 * One-off messages the ad list shows after loading more ads, saving the search as an alert, or
 * acting on one ad (hide, share, follow its price).
 */
sealed class AlertEvent {
    data object ErrorLoadMore : AlertEvent()

    data class SuccessAlertSaved(val unsupportedFilter: Boolean) : AlertEvent()

    data object ShowActivatePushSystemModalSaveSearch : AlertEvent()

    data object ErrorDuplicatedAlert : AlertEvent()

    data object ErrorNoConnection : AlertEvent()

    data object ErrorSavingAlert : AlertEvent()

    data object ErrorSavedSearchError : AlertEvent()

    data object ErrorSaveSearchWithoutFilters : AlertEvent()

    /** Hiding an ad needs a session: the user is asked to log in. */
    data object ShowLoginDiscard : AlertEvent()

    /** The ad was hidden from the list. */
    data object AdDiscarded : AlertEvent()

    /** The share sheet of the ad opens. */
    data class ShowShareAd(val adId: Int) : AlertEvent()

    /** The ad's price is followed: it is among the favourites now. */
    data object PriceDropAlertSaved : AlertEvent()
}
