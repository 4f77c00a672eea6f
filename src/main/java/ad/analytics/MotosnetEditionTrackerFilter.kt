/*
 * Lets a stream keep just events whose formId equals "motosnet-edition"; others are rejected.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Predicate

object MotosnetEditionTrackerFilter : Predicate<FormBuilderEvent> {
    override fun test(event: FormBuilderEvent) = event.formId == "motosnet-edition"
}
