package app.talrador.metrics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import fs.f_2
import fs.g_2

// Passes on only the events of the vehicle data form
internal class VehicleDataEventFlow(
    private val upstream: f_2<FormBuilderEvent>
) : f_2<FormBuilderEvent> {

    override suspend fun d(collector: g_2<FormBuilderEvent>) {
        upstream.d(
            object : g_2<FormBuilderEvent> {
                override suspend fun emit(value: FormBuilderEvent) {
                    // Events from other forms are dropped here; the vehicle field mapping throws
                    // on ids it does not list.
                    if (value.formId == ID) {
                        collector.emit(value)
                    }
                }
            }
        )
    }

    companion object {
        internal const val ID = "cochesnet-io-vehicle-data"
    }
}
