/*
 * Presents search results. Ad loading comes from the base class, and the search form model is a
 * SearchProvider built from the bound view's search context.
 */
package app.ui2

import searches.OptionalSearchParamsSource as FormModel
import interactors.LoadMoreAdsInSearchInteractor as LoadMoreAdsInteractor
import io.reactivex.rxjava3.core.Scheduler as MainScheduler
import app.search.BaseSearchAdsPresenter
import usecases.GetAdsFromSearchUseCase as AdsFromSearchUseCase
import app.searchprovider.SearchProvider

class SearchPresenter(
    loadMoreAdsInteractor: LoadMoreAdsInteractor,
    adsFromSearchUseCase: AdsFromSearchUseCase,
    mainScheduler: MainScheduler,
) : BaseSearchAdsPresenter<SearchContract.View>(
    loadMoreAdsInteractor,
    adsFromSearchUseCase,
    mainScheduler,
),
    SearchContract {
    lateinit var searchProvider: SearchProvider

    override fun bindView(ui: SearchContract.View) {
        // Set before super.bindView so anything bindView reaches through getSearchStates finds it; calling
        // getSearchStates before bind throws UninitializedPropertyAccessException.
        searchProvider = SearchProvider(ui.searchContext())
        super.bindView(ui)
    }

    /**
     * Returns the same provider each time until the next bindView replaces it.
     */
    override fun getSearchStates(): FormModel = searchProvider
}
