package callbacks

import app.adlist.SearchResult
import app.form.model.AdSearch
import app.search.BaseSearchAdsPresenter

/** A search presenter's callback; [kind] 1: a search's ads arrived, and the presenter's view shows them. */
class PresenterListener(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val (search, result) = value as Pair<*, *>
        result as SearchResult
        (target as BaseSearchAdsPresenter<*>).view?.showAds(result.ads, result.total, search as AdSearch)
    }
}
