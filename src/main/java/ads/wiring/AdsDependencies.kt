/*
 * Groups the search API and bconf repository that the ads code needs.
 */
package ads.wiring

import bconf.BconfRepository
import discards.PaymentApiService
import search.api.SearchApi

class AdsDependencies(
    val adsAPI: SearchApi,
    val bconfRepository: BconfRepository,
    getDiscardAdsUseCase: PaymentApiService,
)
