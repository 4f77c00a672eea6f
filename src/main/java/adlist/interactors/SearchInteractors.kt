package adlist.interactors

import android.content.Context
import app.adlist.AdItemMapper
import app.adlist.AdSearchRepository
import app.adlist.SearchResult
import app.adlist.model.AdListViewModel
import app.britetix.BadgeBuilder
import app.callback.FilterProvider
import app.form.model.AdSearch
import app.tagging.SearchParams
import bconf.BconfRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The first page of results of a search, as the ad list shows it.
 */
class FilterRepository(private val searchRepository: AdSearchRepository) {
    fun search(search: AdSearch): Observable<AdListViewModel> =
        searchRepository.searchAds(search, 1).map { it.toViewModel() }.toObservable()
}

/** The list's view of one page of results. */
fun SearchResult.toViewModel(): AdListViewModel = AdListViewModel(
    ads = AdItemMapper.toAdItems(ads, emptyList(), emptyList()),
    nResults = total,
    isLoading = false,
    search = search,
    taggingInfo = SearchParams(search, page, total),
    newsTopic = "",
    aggregations = emptyList(),
)

/**
 * A further page of results of a search.
 */
class LoadMoreAdsInteractor(private val searchRepository: AdSearchRepository) {
    fun loadMore(search: AdSearch, page: Int): Single<SearchResult> = searchRepository.searchAds(search, page)
}

/**
 * Runs a search again, for instance after the list was reset.
 */
class ForceUpdateSearchInteractor(private val filterRepository: FilterRepository) {
    fun update(search: AdSearch): Maybe<AdListViewModel> = filterRepository.search(search).firstElement()
}

/**
 * The texts of the filters of the current search, one per filter tag.
 */
class GetCurrentFilterTagsInteractor(
    private val context: Context,
    private val filterProvider: FilterProvider,
    private val bconfRepository: BconfRepository,
) {
    fun get(): Observable<List<String>> =
        filterProvider.getState().toObservable().flatMapSingle { filter ->
            bconfRepository.getBconf().map { bconf -> BadgeBuilder(context, bconf).buildBadges(filter).map { it.text } }
        }
}

/**
 * Whether the user already saw the note on how the list is ordered.
 */
class ShowLegalOrderListInfoUseCase(private val context: Context) {
    fun hasSeenOrderInfo(): Single<Boolean> =
        Single.fromCallable { context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ORDER_INFO_SEEN, false) }
}

/**
 * Records that the user closed the note on how the list is ordered.
 */
class CloseLegalOrderListInfoUseCase(private val context: Context) {
    fun close() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ORDER_INFO_SEEN, true).apply()
    }
}

/**
 * Whether the coachmark that points at the alerts button is still to be shown.
 */
class ShowAlertsCoachmarkInteractor(private val context: Context) {
    fun shouldShow(): Boolean = !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ALERTS_COACHMARK_SEEN, false)
}

private const val PREFS = "ad_list"
private const val KEY_ORDER_INFO_SEEN = "order_info_seen"
private const val KEY_ALERTS_COACHMARK_SEEN = "alerts_coachmark_seen"
