package app.reservation

sealed class RejectReservationNavigation {
    /**
     * The only navigation target. url is the string the web view opens.
     */
    data class NavigateToWebView(val url: String) : RejectReservationNavigation()
}
