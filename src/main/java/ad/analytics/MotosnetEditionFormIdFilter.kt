package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import streams.EventPredicate

object MotosnetEditionFormIdFilter : EventPredicate<FormBuilderEvent> {

    /**
     * Passes only events from the form whose id is exactly "motosnet-edition".
     */
    override fun test(event: FormBuilderEvent): Boolean = event.formId == "motosnet-edition"
}
