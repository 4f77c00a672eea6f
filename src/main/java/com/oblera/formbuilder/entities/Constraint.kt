package com.oblera.formbuilder.entities

/**
 * A validation rule of a field. type is one of REQUIRED, MIN, MAX, MIN_LENGTH, MAX_LENGTH or
 * REGEX; value is the limit or pattern, and message the error shown when it is broken.
 */
data class Constraint(val type: String, val value: String?, val message: String) {

    /**
     * Blank values only break REQUIRED; the other checks apply to filled values.
     */
    fun isValid(fieldValue: String?): Boolean {
        val current = fieldValue.orEmpty()
        if (type.equals(REQUIRED, ignoreCase = true)) return current.isNotBlank() && current != "[]"
        if (current.isBlank()) return true
        return when (type.uppercase()) {
            MIN -> current.toDoubleOrNull()?.let { number -> value?.toDoubleOrNull()?.let { number >= it } } ?: true
            MAX -> current.toDoubleOrNull()?.let { number -> value?.toDoubleOrNull()?.let { number <= it } } ?: true
            MIN_LENGTH -> value?.toIntOrNull()?.let { current.length >= it } ?: true
            MAX_LENGTH -> value?.toIntOrNull()?.let { current.length <= it } ?: true
            REGEX -> value?.let { Regex(it).matches(current) } ?: true
            else -> true
        }
    }

    companion object {
        const val REQUIRED = "REQUIRED"
        const val MIN = "MIN"
        const val MAX = "MAX"
        const val MIN_LENGTH = "MIN_LENGTH"
        const val MAX_LENGTH = "MAX_LENGTH"
        const val REGEX = "REGEX"
    }
}
