package app.ui2

import app.form.model.AdSearch
import app.search.SearchAdsContract

/** The ads of the search that a screen names. */
interface SearchContract : SearchAdsContract<SearchContract.View> {
    interface View : SearchAdsContract.View {
        fun searchContext(): AdSearch
    }
}
