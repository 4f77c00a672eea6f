/*
 * Adapts the FormTracker event stream from RxJava into a coroutine Flow, created once per provider
 * instance.
 */
package app.talrador.metrics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import com.oblera.formbuilder.tracker.FormTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

internal class TalraDorFormEventProvider {
    val events: Flow<FormBuilderEvent> = FormTracker.getEventsStream().asFlow()
}
