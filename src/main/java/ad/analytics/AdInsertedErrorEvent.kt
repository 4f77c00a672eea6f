/*
 * Builds the analytics event sent when ad insertion fails form validation. A FieldValidationError
 * subtype carries the failing field ids. The init block turns it, once, into three fixed-key
 * properties, putting the phone error kind into the joined field list. The nested subclasses
 * differ only by type, and that type decides the phone label.
 */
package ad.analytics

import tracking.AnalyticsEvent

class AdInsertedErrorEvent(error: FieldValidationError) : AnalyticsEvent {

    /**
     * Each subclass except NoFieldsError bases equality and hashCode on fieldIds alone, and two
     * different subclasses with the same ids are never equal. NoFieldsError keeps identity
     * equality, so EMPTY equals only itself.
     */
    sealed class FieldValidationError(val fieldIds: List<String>) {
        class EmptyPhoneError(fieldIds: List<String>) : FieldValidationError(fieldIds) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmptyPhoneError) return false
                return fieldIds == other.fieldIds
            }

            override fun hashCode(): Int = fieldIds.hashCode()

            override fun toString(): String = "EmptyPhone(fieldIds=$fieldIds)"
        }
        class BadFormatPhoneError(fieldIds: List<String>) : FieldValidationError(fieldIds) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BadFormatPhoneError) return false
                return fieldIds == other.fieldIds
            }

            override fun hashCode(): Int = fieldIds.hashCode()

            override fun toString(): String = "BadFormatPhone(fieldIds=$fieldIds)"
        }
        class DuplicatedPhoneError(fieldIds: List<String>) : FieldValidationError(fieldIds) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DuplicatedPhoneError) return false
                return fieldIds == other.fieldIds
            }

            override fun hashCode(): Int = fieldIds.hashCode()

            override fun toString(): String = "DuplicatedPhone(fieldIds=$fieldIds)"
        }
        class GenericValidationError(fieldIds: List<String>) : FieldValidationError(fieldIds) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GenericValidationError) return false
                return fieldIds == other.fieldIds
            }

            override fun hashCode(): Int = fieldIds.hashCode()

            override fun toString(): String = "ValidationError(fieldIds=$fieldIds)"
        }
        class NoFieldsError(fieldIds: List<String>) : FieldValidationError(fieldIds) {
            companion object {
                val EMPTY = NoFieldsError(listOf())
            }
        }
    }

    override val version = 1
    override val name: String get() = "Ad Inserted Error"
    override val properties: Map<String, String>

    init {
        // The subtype counts only when fieldIds contains "phone".
        // DuplicatedPhoneError(listOf("phone")) gives "duplicated_phone", while
        // EmptyPhoneError(listOf("name")) falls to "incorrect_phone". BadFormatPhoneError,
        // GenericValidationError and NoFieldsError always give "incorrect_phone".
        val phoneErrorType = when {
            error.fieldIds.contains("phone") && error is FieldValidationError.DuplicatedPhoneError -> "duplicated_phone"
            error.fieldIds.contains("phone") && error is FieldValidationError.EmptyPhoneError -> "empty_phone"
            else -> "incorrect_phone"
        }

        // Every occurrence of "telefono" in the joined labels is replaced by the phone error kind;
        // text without it stays as joined.
        val formFields = AdFilterSummary.joinSelectedLabels(error.fieldIds)
                .replace("telefono", phoneErrorType)

        properties = mapOf(
            "form_name" to "pon tu anuncio",
            "form_fields" to formFields,
            "page_error" to "pta field error"
        )
    }
}
