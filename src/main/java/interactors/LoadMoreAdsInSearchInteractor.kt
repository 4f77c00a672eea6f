package interactors

import app.adlist.SearchResult
import app.form.model.AdSearch
import io.reactivex.rxjava3.core.Single

/** The next page of ads of a search (the older search presenters take it). */
interface LoadMoreAdsInSearchInteractor {
    operator fun get(search: AdSearch): Single<SearchResult>
}
