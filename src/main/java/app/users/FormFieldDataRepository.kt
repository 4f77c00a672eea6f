/*
 * Fetches one form field's data from FieldDataService and maps the response into the form
 * builder's FieldData, choosing the field value from the returned options. The request carries the
 * default locale as a language tag and the ids and values of the dependent fields. When exactly
 * one option comes back and the server sends no value, that option becomes the value. An
 * autocomplete analytics event is also dispatched unless the field already held that option. The
 * mapping and the event dispatch run only when the returned Single emits.
 */
package app.users

import ad.analytics.CalvoViaFieldAutocompletedEvent
import ad.analytics.FieldOrigin
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldData
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.repository.FieldDataRepository
import com.oblera.formrepository.form.mapper.ConstraintMapper
import com.oblera.formrepository.form.mapper.RulesMapper
import events.EventDispatcher
import formfields.api.FieldDataService
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class FormFieldDataRepository(
    private val service: FieldDataService,
    private val eventDispatcher: EventDispatcher
) : FieldDataRepository {

    override fun getFieldData(
        form: Form,
        field: Field,
        dependentFields: List<Field>
    ): Single<FieldData> {
        // Turns a locale such as en_US into en-US, and keeps any further parts of Locale.toString
        // with only their underscores replaced.
        val languageTag = Locale.getDefault().toString().replace("_", "-")
        // associate keeps the last value when two dependent fields share an id.
        return service.fetchFieldData(
            acceptLanguage = languageTag,
            formId = form.id,
            apiVersion = "1",
            fieldId = field.id,
            fieldValues = dependentFields.associate { it.id to it.value },
            variant = "v1",
            sectionId = "3000"
        ).map { data ->
            val dataItems = RulesMapper.mapDataItems(data.dataList)
            val fieldValue = when {
                // Examples: options [A] with a blank server value give A, while options [A, B]
                // with a blank value give null through the next branch. Any non-blank server value
                // wins in the else branch, even when there are no options.
                !dataItems.isNullOrEmpty() && data.value.isNullOrBlank() && dataItems.size == 1 -> {
                    // Case where field value should be set to autocompleted field value
                    val hasExistingValue = !field.value.isNullOrBlank() &&
                            dataItems.any { it.value == field.value }
                    if (!hasExistingValue) {
                        // Field value is blank or not among the options, dispatch autocomplete event
                        eventDispatcher.dispatch(
                            CalvoViaFieldAutocompletedEvent(
                                fieldIds = listOf(field.id),
                                origin = FieldOrigin.SINGLE_REMAINING_OPTION
                            )
                        )
                    }
                    dataItems.first().value
                }
                // With several options and no server value, the field stays empty so the user can
                // choose.
                !dataItems.isNullOrEmpty() && data.value.isNullOrBlank() -> null
                else -> data.value
            }
            // The arguments are positional, so their order must match the FieldData constructor.
            FieldData(
                fieldValue,
                data.label,
                data.hint,
                dataItems,
                data.isHidden,
                data.isDisabled,
                data.isRequired,
                RulesMapper.mapFieldsData(data.fields),
                ConstraintMapper.map(data.constraints)
            )
        }
    }
}
