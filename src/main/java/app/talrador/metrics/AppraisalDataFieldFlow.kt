package app.talrador.metrics

import app.analytics.AnalyticsEvent
import com.oblera.formbuilder.tracker.FormBuilderEvent
import fs.f_2
import fs.g_2
import kotlin.collections.CollectionsKt

// Maps appraisal data form events to analytics events
internal class AppraisalDataFieldFlow(
    private val source: AppraisalDataEventFlow
) : f_2<AnalyticsEvent> {

    override suspend fun d(collector: g_2<AnalyticsEvent>) {
        source.d(AppraisalDataFieldCollector(collector))
    }

    private class AppraisalDataFieldCollector(
        private val downstream: g_2<AnalyticsEvent>
    ) : g_2<FormBuilderEvent> {

        override suspend fun emit(value: FormBuilderEvent) {
            // Event types other than validation errors and set values are ignored.
            when (value) {
                is FormBuilderEvent.OnValidationError -> {
                    // A step 2 error reports only the failing field ids, taken from the error
                    // map's keys.
                    downstream.emit(
                        TalraDorFormStep2Error(
                            fields = CollectionsKt.k0(value.errors.keys)
                        )
                    )
                }
                is FormBuilderEvent.OnFieldSetValue -> {
                    when (value.field.id) {
                        "phone" -> downstream.emit(PhoneField)
                        "email" -> downstream.emit(EmailField)
                        "zipcode" -> downstream.emit(ZipcodeField)
                        else -> {
                            // Any other field id throws and fails collection, so a new appraisal
                            // field needs a case here.
                            error("Unknown field id ${value.field.id} in form ${AppraisalDataEventFlow.ID}")
                        }
                    }
                }
                else -> Unit
            }
        }

    }
}
