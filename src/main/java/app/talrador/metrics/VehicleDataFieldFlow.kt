/*
 * Turns vehicle data form events into analytics events. Each collect subscribes to the filtered
 * VehicleDataEventFlow and passes every event to a private collector that emits downstream in
 * arrival order. A validation error becomes one TalraDorFormStep1Error listing the keys of the
 * error map as field ids. A value set on one of ten known fields emits that field's fixed event
 * object. Every other event type is dropped silently. The structure mirrors
 * AppraisalDataFieldFlow, which reports step 2 instead.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import com.oblera.formbuilder.tracker.FormBuilderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps vehicle data form events to analytics events
internal class VehicleDataFieldFlow(
    private val source: VehicleDataEventFlow
) : Flow<AnalyticsEvent> {

    override suspend fun collect(collector: FlowCollector<AnalyticsEvent>) {
        source.collect(VehicleDataFieldCollector(collector))
    }

    private class VehicleDataFieldCollector(
        private val downstream: FlowCollector<AnalyticsEvent>
    ) : FlowCollector<FormBuilderEvent> {

        override suspend fun emit(value: FormBuilderEvent) {
            when (value) {
                is FormBuilderEvent.OnValidationError -> {
                    // Every failing field of one validation event goes into a single analytics
                    // event.
                    downstream.emit(
                        TalraDorFormStep1Error(
                            errorFieldIds = value.errors.keys.toList()
                        )
                    )
                }
                is FormBuilderEvent.OnFieldSetValue -> {
                    // Each field id maps to one fixed event; mileage emits MileageField and
                    // carBodyStyle emits CarBodyStyleField.
                    when (value.field.id) {
                        "fuel" -> downstream.emit(FuelField)
                        "carModel" -> downstream.emit(CarModelField)
                        "mileage" -> downstream.emit(MileageField)
                        "condition" -> downstream.emit(ConditionField)
                        "carMake" -> downstream.emit(CarMakeField)
                        "registrationDate" -> downstream.emit(RegistrationDateField)
                        "plateNumber" -> downstream.emit(PlateNumberField)
                        "transmissionTypeId" -> downstream.emit(TransmissionTypeField)
                        "carBodyStyle" -> downstream.emit(CarBodyStyleField)
                        "carVersion" -> downstream.emit(CarVersionField)
                        else -> {
                            // An unlisted id throws IllegalStateException and ends the collection.
                            // Note that transmissionTypeId maps to TransmissionTypeField, so a new
                            // or renamed form field needs a matching branch here.
                            error("Unknown field id ${value.field.id} in form ${VehicleDataEventFlow.ID}")
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
