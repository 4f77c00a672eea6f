package adprice

import io.reactivex.rxjava3.core.Single

/** The price of publishing the next ad; Free when there is nothing to pay. */
class LoadNextAdPrice(val repository: NextAdPriceRepository) {
    operator fun invoke(): Single<PriceResult> =
        repository.dataSource.fetchNextAdPrice()
            .map<PriceResult> { PriceResult.Price(it) }
            .defaultIfEmpty(PriceResult.Free)
}
