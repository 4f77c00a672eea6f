package filters

import ads.wiring.BodyTypeFilter
import app.callback.ItemProvider
import app.form.model.VehicleType
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.BehaviorProcessor

/**
 * The section (vehicle type) of the current search, kept in [bodyType] and streamed latest first.
 */
class BodyTypeFilterStore(private val bodyType: BodyTypeFilter) : ItemProvider {
    private val processor = BehaviorProcessor.createDefault(bodyType.bodyType)

    override fun getItems(): Flowable<VehicleType> = processor.onBackpressureLatest()

    override fun setItems(type: VehicleType) {
        bodyType.bodyType = type
        processor.onNext(type)
    }
}
