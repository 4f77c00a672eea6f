/*
 * Maps any submit error to an AdModifiedError with no field ids; the event's contents are never
 * read.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper

object OnSubmitErrorMapper : ResultMapper<FormBuilderEvent.OnSubmitError, AdModifiedError> {
    override fun apply(event: FormBuilderEvent.OnSubmitError): AdModifiedError {
        return AdModifiedError(emptyList())
    }
}
