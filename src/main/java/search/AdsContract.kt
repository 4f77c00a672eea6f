package search

import app.filter.state.Action
import app.filter.state.Ad2
import app.form.model.AdSearch

/**
 * A screen that shows the ads of a search, page by page.
 */
interface AdsContract {
    interface View {
        /** A message for the user (an error of the search, for instance). */
        fun showMessage(message: Action)

        /** Every ad loaded so far for [search], and [state] = the number of results of the search. */
        fun showAds(ads: List<Ad2>, state: Int, search: AdSearch)
    }
}
