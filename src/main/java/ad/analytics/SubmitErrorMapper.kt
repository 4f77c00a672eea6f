/*
 * Maps every submit-error event to an AdInsertedErrorEvent holding NoFieldsError.EMPTY and ignores
 * the event's own details.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

object SubmitErrorMapper : ResultMapper<FormBuilderEvent.OnSubmitError, Any> {
    override fun apply(source: FormBuilderEvent.OnSubmitError): Any {
        return AdInsertedErrorEvent(AdInsertedErrorEvent.FieldValidationError.NoFieldsError.EMPTY)
    }
}
