package com.oblera.formrepository.entities

/**
 * The data of one field as the fields service answers it.
 */
data class FieldDataDto(
    val value: String? = null,
    val label: String? = null,
    val hint: String? = null,
    val dataList: List<DataItemDto>? = null,
    val isHidden: Boolean? = null,
    val isDisabled: Boolean? = null,
    val isRequired: Boolean? = null,
    val fields: Map<String, FieldDataDto>? = null,
    val constraints: List<ConstraintDto>? = null,
)
