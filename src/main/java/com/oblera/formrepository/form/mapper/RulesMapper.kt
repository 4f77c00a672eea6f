/*
 * Converts option lists, nested field data and rules from their descriptions. A rule whose remote
 * flag is absent counts as remote, and it starts with an empty value.
 */
package com.oblera.formrepository.form.mapper

import com.oblera.formbuilder.entities.DataItem
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldData
import com.oblera.formbuilder.entities.Rule
import com.oblera.formrepository.entities.DataItemDto
import com.oblera.formrepository.entities.FieldDataDto
import com.oblera.formrepository.entities.RuleDto

object RulesMapper {
    /** Options without a value are dropped; an option without text shows its value. */
    @JvmStatic
    fun mapDataItems(dataList: List<DataItemDto>?): List<DataItem>? =
        dataList?.mapNotNull { dto -> dto.value?.let { DataItem(dto.text ?: it, it) } }

    /**
     * Null stays null at every level, so a FieldData leaves unset whatever its description left
     * out. Nested fields go through this same function and keep their keys.
     */
    @JvmStatic
    fun mapFieldsData(fields: Map<String, FieldDataDto>?): Map<String, FieldData>? =
        fields?.mapValues { (_, dto) ->
            FieldData(
                dto.value, dto.label, dto.hint, mapDataItems(dto.dataList), dto.isHidden, dto.isDisabled,
                dto.isRequired, mapFieldsData(dto.fields), ConstraintMapper.map(dto.constraints)
            )
        }

    /** Rules naming an unknown field are dropped, and so are unknown dependencies. */
    @JvmStatic
    fun map(rules: List<RuleDto>?, fieldsMap: Map<String, Field>): List<Rule> =
        rules.orEmpty().mapNotNull { dto ->
            fieldsMap[dto.field]?.let { field ->
                Rule(field, dto.dependsOn.mapNotNull { fieldsMap[it] }, FieldData(value = "", isRemote = dto.remote ?: true))
            }
        }
}
