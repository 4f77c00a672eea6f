/*
 * RxJava Predicate that accepts form-builder events with formId exactly "motosnet-edition" and
 * drops any other id.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Predicate as EventPredicate

object MotosnetEditionFormIdFilter : EventPredicate<FormBuilderEvent> {

    override fun test(event: FormBuilderEvent): Boolean = event.formId == "motosnet-edition"
}
