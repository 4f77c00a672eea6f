package app.search

import app.adlist.AdSearchRepository
import app.adlist.SearchResult
import app.filter.state.Action
import app.filter.state.Ad2
import app.filter.state.MessageType
import app.form.model.AdSearch
import app.mvp.Presenter
import coches.net.R
import currentsearch.GetCurrentSearchUseCase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import search.AdsContract
import timber.log.Timber

/**
 * Drives a pager over the ads of the current search: [attach] shows them, [loadMore] (also
 * [observeCount]) adds the next page.
 */
interface SearchAdsContract<V> : Presenter<V> {
    fun observeCount()

    fun loadMore() = observeCount()

    /** A screen that shows the ads of a search. */
    interface View : AdsContract.View
}

/** The pager of the older presenters, over the current search. */
interface LoadMoreSearchAdsContract : SearchAdsContract<SearchAdsContract.View>

/**
 * The ads of the current search (the one the list shows), kept across attach/stop so that the
 * pages already loaded stay when the screen comes back.
 */
class CurrentSearchAdsPresenter(
    private val getCurrentSearch: GetCurrentSearchUseCase,
    private val repository: AdSearchRepository,
    private val main: Scheduler,
) : SearchAdsContract<AdsContract.View> {

    private var view: AdsContract.View? = null
    private val disposables = CompositeDisposable()
    private var loadMoreCall: Disposable? = null

    private var search: AdSearch? = null
    private var ads: List<Ad2> = emptyList()
    private var page = 0
    private var total = 0

    override fun attach(view: AdsContract.View) {
        // attach runs in onCreate and again in onResume: one subscription at a time.
        disposables.clear()
        this.view = view
        search?.let { current -> if (ads.isNotEmpty()) view.showAds(ads, total, current) }
        disposables.add(
            getCurrentSearch().toObservable()
                .filter { it != search || ads.isEmpty() }
                .switchMapSingle { newSearch -> repository.searchAds(newSearch, 1) }
                .observeOn(main)
                .subscribe({ result -> onFirstPage(result) }, { error -> onError(error) })
        )
    }

    override fun stop() {
        disposables.clear()
        loadMoreCall?.dispose()
        loadMoreCall = null
        view = null
    }

    override fun observeCount() = loadMore()

    override fun loadMore() {
        val current = search ?: return
        if (loadMoreCall != null || ads.size >= total) return
        loadMoreCall = repository.searchAds(current, page + 1)
            .observeOn(main)
            .subscribe({ result ->
                loadMoreCall = null
                if (result.search == search) {
                    page = result.page
                    ads = ads + result.ads
                    view?.showAds(ads, total, current)
                }
            }, { error ->
                loadMoreCall = null
                onError(error)
            })
    }

    private fun onFirstPage(result: SearchResult) {
        search = result.search
        ads = result.ads
        page = result.page
        total = result.total
        view?.showAds(ads, total, result.search)
    }

    private fun onError(error: Throwable) {
        Timber.e(error)
        view?.showMessage(Action(MessageType.ERROR, textRes = R.string.ad_detail_pager_error))
    }
}
