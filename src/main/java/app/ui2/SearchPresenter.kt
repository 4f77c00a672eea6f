package app.ui2

import app.form.model.FormModel
import app.pagination.LoadMoreAdsInteractor
import app.scheduling.MainScheduler
import app.search.BaseSearchAdsPresenter
import app.searchads.AdsFromSearchUseCase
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

    override fun bind(ui: SearchContract.View) {
        // Set before super.bind so anything bind reaches through getSearchStates finds it; calling
        // getSearchStates before bind throws UninitializedPropertyAccessException.
        searchProvider = SearchProvider(ui.searchContext())
        super.bind(ui)
    }

    override fun getSearchStates(): FormModel = searchProvider
}
