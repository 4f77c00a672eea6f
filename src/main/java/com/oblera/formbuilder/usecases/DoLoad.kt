package com.oblera.formbuilder.usecases

import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.FormIdentifier
import com.oblera.formbuilder.repository.FieldsValueRepository
import com.oblera.formbuilder.repository.FormRepository
import io.reactivex.rxjava3.core.Single

/**
 * Loads a form, then fills it with the stored values (when there is a FieldsValueRepository) and
 * the start values, which win over stored ones. Values are set in form order through
 * DoSetFieldValue, so a field reset by the rules of an earlier one still gets its own value; then
 * the fields whose rules can run load their data.
 */
class DoLoad(
    private val formRepository: FormRepository,
    private val doSetFieldValue: DoSetFieldValue,
    private val fieldsValueRepository: FieldsValueRepository?,
) {
    fun execute(formIdentifier: FormIdentifier): Single<Form> = execute(formIdentifier, emptyMap())

    fun execute(formIdentifier: FormIdentifier, startValues: Map<String, String>?): Single<Form> =
        formRepository.getForm(formIdentifier).flatMap { form ->
            val stored = fieldsValueRepository?.getFieldsValue(form)
                ?.onErrorReturnItem(emptyMap())
                ?: Single.just(emptyMap())
            stored.map { values -> fill(form, values + startValues.orEmpty()) }
        }

    private fun fill(form: Form, values: Map<String, String>): Form {
        form.allFields.forEach { field ->
            values[field.id]?.let { doSetFieldValue.setFieldValue(form, field, it) }
        }
        form.rules.filterNot { it.field.isLoaded }.forEach { doSetFieldValue.reloadField(form, it.field) }
        return form
    }
}
