package ad.analytics

import com.oblera.formbuilder.tracker.FormBuilderEvent
import calvovia.drafts.impl.DraftsTags

class ValidationErrorMapper2(
    private val presenter: AdDetailFragment,
) : ResultMapper<FormBuilderEvent.OnValidationError, AdModifiedError> {

    override fun apply(it: FormBuilderEvent.OnValidationError): AdModifiedError {
        val map = presenter.adEditionFormPresenter.getAttributes()

        // Only a failed comments field is logged. The logging does not change the returned error.
        if (it.errors.containsKey("comments")) {
            val value = map["comments"]
            Logger2.instance().log("value edition comments: $value")
            DebugLog.log(DraftsTags.EDITION, "Error validation edition comments")
        }

        // Field ids follow the key order of the errors map.
        return AdModifiedError(it.errors.keys.toList())
    }
}
