package app.talrador.metrics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import fs.f_2
import fs.g_2

// Passes on only the events of the appraisal data form
internal class AppraisalDataEventFlow(
    private val upstream: f_2<FormBuilderEvent>
) : f_2<FormBuilderEvent> {

    override suspend fun d(collector: g_2<FormBuilderEvent>) {
        upstream.d(
            object: g_2<FormBuilderEvent> {
                override suspend fun emit(value: FormBuilderEvent) {
                    // Only this form's events pass; without this filter the appraisal field
                    // mapping would throw on other forms' ids.
                    if (value.formId == ID) {
                        collector.emit(value)
                    }
                }
            }
        )
    }

    companion object {
        internal const val ID = "cochesnet-io-appraisal-data"
    }
}
