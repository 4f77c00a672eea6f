/*
 * Holds the shared search-and-load flow for presenters whose subclass supplies the search source.
 * bindView reacts to every search emitted, and observeCount reacts only to the first one. Both
 * deliver results on mainScheduler and keep their subscriptions in disposables.
 */
package app.search

import callbacks.PresenterCallback
import callbacks.PresenterListener
import handlers.PresenterHandler
import interactors.LoadMoreAdsInSearchInteractor
import app.adlist.SearchResult as AdListResult
import app.presenter.BasePresenter
import searches.OptionalSearchParamsSource
import app.form.model.AdSearch as Search
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import usecases.GetAdsFromSearchUseCase

abstract class BaseSearchAdsPresenter<T : SearchAdsContract.View>(
    @JvmField val loadMoreAdsInteractor: LoadMoreAdsInSearchInteractor,
    @JvmField val adsFromSearchUseCase: GetAdsFromSearchUseCase,
    @JvmField val mainScheduler: Scheduler
) : BasePresenter<T>(), SearchAdsContract<T> {

    abstract fun getSearchStates(): OptionalSearchParamsSource

    override fun bindView(ui: T) {
        val results = getSearchStates()
            .observe()
            .flatMapSingle(Function<Any, Single<Any>> { value ->
                val search = value as Search
                val useCase = adsFromSearchUseCase
                // Each search loads page 1 and is paired with its result. flatMapSingle lets
                // several loads run at once, so results can arrive out of order.
                useCase.repository.searchAds(search, 1).map(SearchPairMapper<Any, Any>(search))
            })
            .observeOn(mainScheduler)
        // RxKotlin's first positional argument is onError, so any failure goes to ActionDispatcher
        // code 0, which shows the ad pager error message.
        val subscription = results.subscribeBy(ActionDispatcher(this, 0)::invoke, onNext = PresenterListener(this, 1))
        disposables.add(subscription)
    }

    final override fun observeCount() {
        val searches = getSearchStates().observe()
        // firstOrError takes only the first search, and it errors if the source completes without
        // emitting any.
        val firstSearch = searches.firstOrError()
        val loadMore = Function<Any, Single<AdListResult>> { value ->
            loadMoreAdsInteractor[value as Search]
        }
        val counts = firstSearch.flatMap(loadMore)
            .map(Function<Any, Any> { value -> (value as AdListResult).ads.size })
            .observeOn(mainScheduler)
        // In RxKotlin's Single.subscribeBy, PresenterCallback receives errors and PresenterHandler
        // receives the ad count.
        val subscription = counts.subscribeBy(PresenterCallback(this, 2), PresenterHandler(this, 1))
        disposables.add(subscription)
    }
}
