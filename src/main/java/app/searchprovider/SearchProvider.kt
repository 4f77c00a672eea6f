package app.searchprovider

import app.form.model.AdSearch
import io.reactivex.rxjava3.core.Observable
import searches.OptionalSearchParamsSource

/** The one search a screen names, for a search presenter. */
class SearchProvider(private val search: AdSearch) : OptionalSearchParamsSource {
    override fun observe(): Observable<AdSearch> = Observable.just(search)
}
