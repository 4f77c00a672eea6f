/*
 * One-shot navigation event that opens a web view at url.
 */
package app.reservation

sealed class GoToRapidPayNavigation{
    data class NavigateToWebView(
        val url: String
    ): GoToRapidPayNavigation()
}
