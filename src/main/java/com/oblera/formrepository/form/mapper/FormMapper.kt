/*
 * Turns a form description into a Form. Each field description becomes the field class its type
 * picks, and fieldsets are mapped recursively. The rules are then resolved against a map of those
 * fields by id. Missing flags, values, options and constraints get defaults here, so the Form
 * holds no nulls for them.
 */
package com.oblera.formrepository.form.mapper

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldSet
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formrepository.entities.FieldDto
import com.oblera.formrepository.entities.FormDto

/**
 * Builds a Form from its description; resourceId is the id of what the form edits.
 */
object FormMapper {
    @JvmStatic
    fun map(formDto: FormDto, resourceId: String): Form {
        val fields = formDto.fields.map(::mapField)
        // Keys cover the top-level fields and the direct children of a fieldset. For [a, s{b, c}]
        // the keys are a, s, b and c. Duplicate ids keep the last field.
        val fieldsMap = fields.flatMap { if (it is FieldSet) listOf(it) + it.fields else listOf(it) }.associateBy { it.id }
        return Form(
            formDto.id, resourceId, formDto.type.orEmpty(), formDto.label, formDto.actionLabel, fields,
            RulesMapper.map(formDto.rules, fieldsMap)
        )
    }

    private fun mapField(dto: FieldDto): Field {
        val field = when (FieldType.from(dto.type)) {
            FieldType.FIELDSET -> FieldSet(dto.id, dto.label, dto.fields.orEmpty().map(::mapField), dto.style)
            FieldType.PICKER -> PickerField(dto.id, dto.label, dto.hint, style = dto.style)
            FieldType.IMAGES -> ImageField(dto.id, dto.label, dto.maxImages ?: 0, dto.style)
            FieldType.MAP -> MapField(dto.id, dto.label, dto.style)
            else -> Field(dto.id, FieldType.from(dto.type), dto.label, dto.hint, style = dto.style)
        }
        // Set after construction so that every kind of field gets the hint, including those whose
        // constructor takes none.
        field.hint = dto.hint
        field.value = dto.value.orEmpty()
        field.tooltip = dto.tooltip
        field.dataItems = RulesMapper.mapDataItems(dto.dataList).orEmpty()
        field.isHidden = dto.isHidden ?: false
        field.isDisabled = dto.isDisabled ?: false
        field.isRequired = dto.isRequired ?: false
        field.constraints = ConstraintMapper.map(dto.constraints).orEmpty()
        return field
    }
}
