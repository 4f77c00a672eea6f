package com.oblera.formrepository.entities

/**
 * A stored or downloaded form: the id it is kept under and the form itself.
 */
data class FormResourceDto(val id: String, val formDto: FormDto)

/**
 * The form as the forms backend describes it. type "step" makes each top-level fieldset a page.
 */
data class FormDto(
    val id: String,
    val type: String? = null,
    val label: String? = null,
    val actionLabel: String? = null,
    val fields: List<FieldDto> = emptyList(),
    val rules: List<RuleDto>? = null,
)

/**
 * One field; type is a FieldType name, fields the children of a FIELDSET.
 */
data class FieldDto(
    val id: String,
    val type: String,
    val label: String? = null,
    val hint: String? = null,
    val value: String? = null,
    val style: String? = null,
    val tooltip: String? = null,
    val maxImages: Int? = null,
    val isHidden: Boolean? = null,
    val isDisabled: Boolean? = null,
    val isRequired: Boolean? = null,
    val dataList: List<DataItemDto>? = null,
    val constraints: List<ConstraintDto>? = null,
    val fields: List<FieldDto>? = null,
)

/**
 * field is reset and, when remote, loaded again whenever one of dependsOn changes.
 */
data class RuleDto(val field: String, val dependsOn: List<String> = emptyList(), val remote: Boolean? = null)

data class DataItemDto(val text: String? = null, val value: String? = null)

data class ConstraintDto(val type: String? = null, val value: String? = null, val message: String? = null)
