/*
 * RxJava Predicate that keeps a form-builder event only when its formId is exactly
 * "motosnet-edition".
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Predicate as EventPredicate

object MotosnetEditionFormEventFilter : EventPredicate<FormBuilderEvent> {

    override fun test(event: FormBuilderEvent): Boolean = event.formId == "motosnet-edition"
}
