/*
 * Turns an edition-form validation error into an AdModifiedError listing every failing field id,
 * reading current form values from the presenter.
 */
package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper
import logging.Logger

class ValidationErrorMapper2(
    private val presenter: CalvoViaModalDependencies,
) : ResultMapper<FormBuilderEvent.OnValidationError, AdModifiedError> {

    override fun apply(event: FormBuilderEvent.OnValidationError): AdModifiedError {
        val map = presenter.adEditionFormPresenter.formValues

        // Only a "comments" error triggers logging, which records that field's current value;
        // other errors are not logged.
        if (event.errors.containsKey("comments")) {
            val value = map["comments"]
            Logger.instance.log("value edition comments: $value")
            Logger.instance.info("Error validation edition comments")
        }

        return AdModifiedError(event.errors.keys.toList())
    }
}
