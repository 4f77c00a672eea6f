/*
 * Rx mapper that turns any form-cleared event into the single AdDraftDeleted instance and reads
 * nothing from the event.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

object ClearedEventMapper : ResultMapper<FormBuilderEvent.OnCleared, Any> {
    override fun apply(source: FormBuilderEvent.OnCleared): Any {
        return AdDraftDeleted.INSTANCE
    }
}
