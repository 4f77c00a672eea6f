/*
 * Feeds the shared presenter flow from the current search use case by wrapping it as the search
 * source. Every call to observe invokes the use case again, so bindView and observeCount each
 * start their own query.
 */
package app.search

import interactors.LoadMoreAdsInSearchInteractor
import searches.OptionalSearchParamsSource
import app.form.model.AdSearch as Search
import currentsearch.GetCurrentSearchUseCase as CurrentSearchUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import usecases.GetAdsFromSearchUseCase

class LoadMoreSearchAdsPresenter(
    loadMoreAdsInSearchInteractor: LoadMoreAdsInSearchInteractor,
    getAdsFromSearchUseCase: GetAdsFromSearchUseCase,
    getCurrentSearchUseCase: CurrentSearchUseCase,
    main: Scheduler
) : BaseSearchAdsPresenter<SearchAdsContract.View>(
    loadMoreAdsInSearchInteractor,
    getAdsFromSearchUseCase,
    main
), LoadMoreSearchAdsContract {

    @JvmField
    val currentSearchUseCase: CurrentSearchUseCase = getCurrentSearchUseCase

    @JvmField
    val searchStateSource: OptionalSearchParamsSource = object : OptionalSearchParamsSource {
        // The use case is called at subscription time, not when the presenter is constructed.
        override fun observe(): Observable<Search> = currentSearchUseCase().toObservable()
    }

    override fun getSearchStates(): OptionalSearchParamsSource = searchStateSource
}
