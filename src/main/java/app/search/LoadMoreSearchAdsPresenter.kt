package app.search

import interactors.LoadMoreAdsInSearchInteractor
import searches.OptionalSearchParamsSource
import searches.Search
import currentsearch.CurrentSearchUseCase
import usecases.GetAdsFromSearchUseCase

class LoadMoreSearchAdsPresenter(
    loadMoreAdsInSearchInteractor: LoadMoreAdsInSearchInteractor,
    getAdsFromSearchUseCase: GetAdsFromSearchUseCase,
    getCurrentSearchUseCase: CurrentSearchUseCase,
    main: gr.n_2
) : BaseSearchAdsPresenter<SearchAdsContract.View>(
    loadMoreAdsInSearchInteractor,
    getAdsFromSearchUseCase,
    main
), LoadMoreSearchAdsContract {

    @JvmField
    val currentSearchUseCase: CurrentSearchUseCase = getCurrentSearchUseCase

    /**
     * Search states come from the current-search use case, which is invoked again on every
     * observe() call.
     */
    @JvmField
    val searchStateSource: OptionalSearchParamsSource = object : OptionalSearchParamsSource {
        override fun observe(): gr.j_2<Search> = currentSearchUseCase()
    }

    override fun getSearchStates(): OptionalSearchParamsSource = searchStateSource
}
