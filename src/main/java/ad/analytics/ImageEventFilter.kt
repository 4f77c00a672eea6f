/*
 * Rx predicate that accepts an event only when its form id is "motosnet-insertion"; any other id
 * fails the test.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Predicate as EventPredicate

object ImageEventFilter : EventPredicate<FormBuilderEvent> {
    override fun test(event: FormBuilderEvent): Boolean {
        return event.formId == "motosnet-insertion"
    }
}
