package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent

object OnSubmitErrorMapper : ResultMapper<FormBuilderEvent.OnSubmitError, AdModifiedError> {
    /**
     * Always returns an error with no field ids. The submit error's contents are not read.
     */
    override fun apply(it: FormBuilderEvent.OnSubmitError): AdModifiedError {
        return AdModifiedError(emptyList())
    }
}
