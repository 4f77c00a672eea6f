package app.talrador.metrics

import app.analytics.AnalyticsEvent
import com.oblera.formbuilder.tracker.FormBuilderEvent
import fs.f_2
import fs.g_2
import kotlin.collections.CollectionsKt

// Maps vehicle data form events to analytics events
internal class VehicleDataFieldFlow(
    private val source: VehicleDataEventFlow
) : f_2<AnalyticsEvent> {

    override suspend fun d(collector: g_2<AnalyticsEvent>) {
        source.d(VehicleDataFieldCollector(collector))
    }

    private class VehicleDataFieldCollector(
        private val downstream: g_2<AnalyticsEvent>
    ) : g_2<FormBuilderEvent> {

        override suspend fun emit(value: FormBuilderEvent) {
            // Only validation errors and set values produce analytics events; anything else is
            // ignored.
            when (value) {
                is FormBuilderEvent.OnValidationError -> {
                    // A step 1 error reports only the failing field ids, taken from the error
                    // map's keys.
                    downstream.emit(
                        TalraDorFormStep1Error(
                            fields = CollectionsKt.k0(value.errors.keys)
                        )
                    )
                }
                is FormBuilderEvent.OnFieldSetValue -> {
                    // Each field id maps to one fixed event; mileage emits AdDetailReducer and
                    // carBodyStyle emits PlateOrigin.
                    when (value.field.id) {
                        "fuel" -> downstream.emit(FuelField)
                        "carModel" -> downstream.emit(CarModelField)
                        "mileage" -> downstream.emit(AdDetailReducer)
                        "condition" -> downstream.emit(ConditionField)
                        "carMake" -> downstream.emit(CarMakeField)
                        "registrationDate" -> downstream.emit(RegistrationDateField)
                        "plateNumber" -> downstream.emit(PlateNumberField)
                        "transmissionTypeId" -> downstream.emit(TransmissionTypeField)
                        "carBodyStyle" -> downstream.emit(PlateOrigin)
                        "carVersion" -> downstream.emit(CarVersionField)
                        else -> {
                            // A value set on a field not listed throws and ends collection, so a
                            // new form field needs a case.
                            error("Unknown field id ${value.field.id} in form ${VehicleDataEventFlow.ID}")
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
