package search

import ads.wiring.AdsApiHolder
import ads.wiring.PagingState

/** Loads ads through the API, page by page. */
class AdsLoader(private val apiHolder: AdsApiHolder, private val pagingState: PagingState)
