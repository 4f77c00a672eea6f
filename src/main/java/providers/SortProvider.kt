package providers

import ads.wiring.SortOrderFilter
import app.callback.PageProvider
import app.form.model.OrderValue
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * The sort order of the current search, kept in [sortOrder] and streamed latest first.
 */
class SortProvider(private val sortOrder: SortOrderFilter) : PageProvider {
    private val processor = BehaviorProcessor.createDefault(sortOrder.sortOrder)

    override fun getPages(): Flowable<OrderValue> = processor.onBackpressureLatest()

    override fun setPages(orderValue: OrderValue) {
        sortOrder.sortOrder = orderValue
        processor.onNext(orderValue)
    }
}
