/*
 * Classifies a validation error into one of four error kinds and wraps it in an
 * AdInsertedErrorEvent. Every kind carries the ids of all fields that failed. A DraftCause wins
 * over every field check, phone errors are told apart by their exact message text, and anything
 * else is generic.
 */
package ad.analytics

import calvovia.drafts.impl.DraftCause
import com.oblera.formbuilder.tracker.FormBuilderEvent
import io.reactivex.rxjava3.functions.Function as ResultMapper
import logging.Logger

class ValidationErrorMapper(
    private val dependencies: InsertionContext
) : ResultMapper<FormBuilderEvent.OnValidationError, Any> {

    override fun apply(source: FormBuilderEvent.OnValidationError): Any {
        val validationErrorInfo = when {
            // A DraftCause is reported as a duplicated phone, whatever fields the errors map
            // holds.
            source.cause == DraftCause -> AdInsertedErrorEvent.FieldValidationError.DuplicatedPhoneError(source.errors.keys.toList())
            source.errors.containsKey("phone") -> {
                val phoneErrors = source.errors.getValue("phone")
                when {
                    // Matching uses exact message text, so a reworded phone message falls through
                    // to the generic kind.
                    phoneErrors.contains("No te olvides de poner tu número de teléfono") ->
                        AdInsertedErrorEvent.FieldValidationError.EmptyPhoneError(source.errors.keys.toList())
                    phoneErrors.contains("El formato del número de teléfono es incorrecto") ->
                        AdInsertedErrorEvent.FieldValidationError.BadFormatPhoneError(source.errors.keys.toList())
                    else -> AdInsertedErrorEvent.FieldValidationError.GenericValidationError(source.errors.keys.toList())
                }
            }
            else -> {
                // Failed comments only log the current comments value and a note; the result is
                // still the generic kind.
                val insertion = dependencies.calvoViaPresenter
                val entries = insertion.formValues()
                if (source.errors.containsKey("comments")) {
                    val commentsValue: String? = entries["comments"]
                    Logger.instance.log("value insertion comments: $commentsValue")
                    Logger.instance.info("Error validation insertion comments")
                }
                AdInsertedErrorEvent.FieldValidationError.GenericValidationError(source.errors.keys.toList())
            }
        }
        // The chosen kind is the only data put into the event.
        return AdInsertedErrorEvent(error = validationErrorInfo)
    }
}
