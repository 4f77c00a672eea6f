/*
 * Builds the error event for the car plate step of ad insertion from a page error and the plate
 * and kilometre validation messages. properties is a getter, so the map is rebuilt from the
 * current validationError on every read.
 */
package ad.analytics

import tracking.EventParams

import tracking.AnalyticsEvent

import app.detail.ui2.ValidationErrorInfo

class CalvoViaCarPlateProcessErrorEvent(
        private val error: PageError,
        private val validationError: ValidationErrorInfo
) : AnalyticsEvent {

    override val version = 2
    override val name: String get() = "Ad Insertion Car Plate Process Error"
    override val properties: Map<String, String>
       get() {
            val plateError = validationError.plateError
            val kmError = validationError.kilometersError
            // Non-empty messages choose the label. Both give "kilometros:matricula", one alone
            // gives its own name, and none gives null, which is passed to EventParams.of as is.
            val formFields = if (!plateError.isNullOrEmpty() && !kmError.isNullOrEmpty()) {
                "kilometros:matricula"
            } else if (!plateError.isNullOrEmpty()) {
                "matricula"
            } else if (!kmError.isNullOrEmpty()) {
                "kilometros"
            } else null

            return mapOf(
                "page_error" to error.value,
                "form_fields" to formFields
            ).let { EventParams.of(it) }
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvoViaCarPlateProcessErrorEvent) return false

        // error is compared by identity while validationError uses equals, matching how hashCode
        // combines them below.
        if (error !== other.error) return false
        if (validationError != other.validationError) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + validationError.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalvoViaCarPlateProcessError(" +
                "error=$error, " +
                "validationError=$validationError)"
    }
}
