package app.modeldetail.ui

import app.coroutines.ExploreNavigator
import app.coroutines.PasswordState

internal suspend fun scrollToSelectedUrl(
    scrollState: PasswordState,
    urls: List<String>,
    url: String
) {
    // Scrolls to the first position holding url. indexOf yields -1 when url is absent.
    ExploreNavigator.scrollTo(scrollState, urls.indexOf(url))
}
