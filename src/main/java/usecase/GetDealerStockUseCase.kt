package usecase

import dealer.DealerAd
import io.reactivex.rxjava3.core.Single

/** The ads a dealer has for sale. */
class GetDealerStockUseCase(private val api: DealerInfoApi) {
    operator fun invoke(dealerId: String): Single<List<DealerAd>> = api.getDealerAds(dealerId).map { it.items }
}
