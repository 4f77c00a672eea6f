package app.reservation

sealed class RejectReservationNavigation {
    /**
     * url is the string the web view opens.
     */
    data class NavigateToWebView(val url: String) : RejectReservationNavigation()

    /** Sent after a rejection went through, once the state is back to Loading. */
    object Retry : RejectReservationNavigation()
}
