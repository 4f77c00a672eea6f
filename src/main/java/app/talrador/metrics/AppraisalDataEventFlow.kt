/*
 * Filters a form builder event flow down to the appraisal data form. It compares each event's
 * formId with ID, forwards matches in order and drops the rest.
 */
package app.talrador.metrics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the events of the appraisal data form
internal class AppraisalDataEventFlow(
    private val upstream: Flow<FormBuilderEvent>
) : Flow<FormBuilderEvent> {

    /**
     * Each collect starts a fresh collection of upstream, so the filter keeps no state between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<FormBuilderEvent>) {
        upstream.collect(
            object: FlowCollector<FormBuilderEvent> {
                override suspend fun emit(value: FormBuilderEvent) {
                    if (value.formId == ID) {
                        collector.emit(value)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * AppraisalDataFieldFlow also uses this id in its error message.
         */
        internal const val ID = "cochesnet-io-appraisal-data"
    }
}
