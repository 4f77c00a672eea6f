package app.search

import callbacks.PresenterCallback
import callbacks.PresenterListener
import handlers.PresenterHandler
import interactors.LoadMoreAdsInSearchInteractor
import listings.AdListResult
import app.presenter.BasePresenter
import searches.OptionalSearchParamsSource
import searches.Search
import usecases.GetAdsFromSearchUseCase

abstract class BaseSearchAdsPresenter<T : SearchAdsContract.View>(
    @JvmField val loadMoreAdsInteractor: LoadMoreAdsInSearchInteractor,
    @JvmField val adsFromSearchUseCase: GetAdsFromSearchUseCase,
    @JvmField val mainScheduler: gr.n_2
) : BasePresenter<T>(), SearchAdsContract<T> {

    abstract fun getSearchStates(): OptionalSearchParamsSource

    /**
     * Each emitted Search is paired with its ads result, so the subscriber knows which search
     * produced it, and the pair is delivered on mainScheduler.
     */
    override fun bindView(ui: T) {
        val results = getSearchStates()
            .observe()
            .v(jr.h_2<Any, Any> { value ->
                val search = value as Search
                val useCase = adsFromSearchUseCase
                useCase.repository.getAds(search).o(SearchPairMapper<Any, Any>(search))
            })
            .p(mainScheduler)
        val subscription = yr.d_2.f(results, ActionDispatcher(this, 0), PresenterListener(this, 1), 2)
        // Adding the subscription to disposables ties its lifetime to the presenter.
        disposables.a(subscription)
    }

    final override fun observeCount() {
        val searches = getSearchStates().observe()
        // Only the first search from the stream is used to load more ads.
        val firstSearch = sr.n_2(searches)
        val loadMore = jr.h_2<Any, Any> { value ->
            loadMoreAdsInteractor[value as Search]
        }
        // Emits just the number of ads in the loaded result, delivered on mainScheduler.
        val counts = tr.j_2(firstSearch, loadMore)
            .f(jr.h_2<Any, Any> { value -> (value as AdListResult).ads.size })
            .g(mainScheduler)
        val subscription = yr.d_2.e(counts, PresenterCallback(this, 2), PresenterHandler(this, 1))
        disposables.a(subscription)
    }
}
