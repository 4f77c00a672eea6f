package searchads

import advertisingid.GoogleAdvertisingIdProvider
import search.SearchEngineUseCase

/** Presents the ads of a search. */
class SearchAdsPresenter(
    private val searchEngineUseCase: SearchEngineUseCase,
    private val googleAdvertisingIdProvider: GoogleAdvertisingIdProvider,
)
