/*
 * Turns appraisal data form events into analytics events. Each collect subscribes to the filtered
 * AppraisalDataEventFlow and feeds every event through a private collector. Validation errors
 * become a TalraDorFormStep2Error carrying the keys of the error map as field ids. A value set on
 * phone, email or zipcode emits that field's fixed event, and all other event types produce
 * nothing.
 */
package app.talrador.metrics

import tracking.AnalyticsEvent
import com.oblera.formbuilder.tracker.FormBuilderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps appraisal data form events to analytics events
internal class AppraisalDataFieldFlow(
    private val source: AppraisalDataEventFlow
) : Flow<AnalyticsEvent> {

    override suspend fun collect(collector: FlowCollector<AnalyticsEvent>) {
        source.collect(AppraisalDataFieldCollector(collector))
    }

    private class AppraisalDataFieldCollector(
        private val downstream: FlowCollector<AnalyticsEvent>
    ) : FlowCollector<FormBuilderEvent> {

        override suspend fun emit(value: FormBuilderEvent) {
            when (value) {
                is FormBuilderEvent.OnValidationError -> {
                    // One error event yields one analytics event listing all failing fields, not
                    // one event per field.
                    downstream.emit(
                        TalraDorFormStep2Error(
                            errorFieldIds = value.errors.keys.toList()
                        )
                    )
                }
                is FormBuilderEvent.OnFieldSetValue -> {
                    when (value.field.id) {
                        "phone" -> downstream.emit(PhoneField)
                        "email" -> downstream.emit(EmailField)
                        "zipcode" -> downstream.emit(ZipcodeField)
                        else -> {
                            // An unlisted id, such as a newly added field "name", throws
                            // IllegalStateException here. That exception ends the whole
                            // collection, so a field added to the form needs its own branch.
                            error("Unknown field id ${value.field.id} in form ${AppraisalDataEventFlow.ID}")
                        }
                    }
                }
                else -> Unit
            }
        }

    }
}
