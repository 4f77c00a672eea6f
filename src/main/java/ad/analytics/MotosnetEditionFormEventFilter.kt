package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import streams.EventPredicate

object MotosnetEditionFormEventFilter : EventPredicate<FormBuilderEvent> {

    override fun test(event: FormBuilderEvent): Boolean = event.formId == "motosnet-edition"
}
