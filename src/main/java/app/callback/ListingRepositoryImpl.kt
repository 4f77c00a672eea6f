package app.callback

import ads.wiring.FuelFilter
import app.form.model.SearchFilter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * The filter of the current search: kept in [filter] and streamed to every subscriber, which gets
 * the latest value first.
 */
class ListingRepositoryImpl(private val filter: FuelFilter) : FilterProvider {
    private val processor = BehaviorProcessor.createDefault(filter.fuelType)

    override fun getState(): Flowable<SearchFilter> = processor.onBackpressureLatest()

    override fun setFilter(filter: SearchFilter) {
        this.filter.fuelType = filter
        processor.onNext(filter)
    }
}
