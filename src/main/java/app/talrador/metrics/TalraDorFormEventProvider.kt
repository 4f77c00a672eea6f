package app.talrador.metrics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import com.oblera.formbuilder.tracker.FormTracker
import fs.f_2

internal class TalraDorFormEventProvider {
    /**
     * The tracker stream is read once, when the provider is constructed.
     */
    val events: f_2<FormBuilderEvent> = js.j_2.a(FormTracker.getEventsStream())
}
