package com.oblera.android.gigyasdk

/**
 * Generic error representation for the Gigya SDK.
 *
 * @property fieldName the name of the field validation was performed on.
 * @property message the message.
 */
sealed class FieldValidationError(
    open val fieldName: String,
    open val message: String,
) {

    /**
     * The value of the property does not fulfill its requirements.
     */
    data class InvalidFieldValue(
        override val fieldName: String,
        override val message: String,
    ) : FieldValidationError(fieldName, message) {

        companion object {
            /**
             * Matched against ValidationError.errorCode in createFromValidationError; changing it
             * sends that code to GenericFieldValidationError instead.
             */
            const val ERROR_CODE = 400006
        }
    }

    /**
     * The uid value is not valid, as it already exists in the Login Identity
     */
    data class UniqueIdentifierExists(
        override val fieldName: String,
        override val message: String,
    ) : FieldValidationError(fieldName, message) {

        companion object {
            /**
             * Codes must stay distinct; with a duplicate, the first matching branch in
             * createFromValidationError wins.
             */
            const val ERROR_CODE = 400003
        }
    }

    /**
     * A role has been configured to validate the existence of the property and this property has not been set.
     */
    data class RequiredValueValidationError(
        override val fieldName: String,
        override val message: String,
    ) : FieldValidationError(fieldName, message) {

        companion object {
            const val ERROR_CODE = 400027
        }
    }

    /**
     * This is the only variant that keeps the raw errorCode, since the others are identified by
     * their type alone.
     */
    data class GenericFieldValidationError(
        val errorCode: Int,
        override val fieldName: String,
        override val message: String,
    ) : FieldValidationError(fieldName, message)

    companion object Factory {

        /**
         * Creates a [FieldValidationError] based on the value code of the [ValidationError] received.
         * If we don't have a validation error defined for the code, it returns a [GenericFieldValidationError].
         *
         * @param validationError object containing info about the validation error received.
         * @return [FieldValidationError] for the error code it represents.
         */
        internal fun createFromValidationError(validationError: ValidationError): FieldValidationError {
            // Any code not listed here, including zero or negative values, becomes
            // GenericFieldValidationError with fieldName and message passed through unchanged.
            return when (validationError.errorCode) {
                InvalidFieldValue.ERROR_CODE -> InvalidFieldValue(validationError.fieldName, validationError.message)
                UniqueIdentifierExists.ERROR_CODE -> UniqueIdentifierExists(
                    validationError.fieldName,
                    validationError.message
                )

                RequiredValueValidationError.ERROR_CODE -> RequiredValueValidationError(
                    validationError.fieldName,
                    validationError.message
                )

                else -> GenericFieldValidationError(
                    validationError.errorCode,
                    validationError.fieldName,
                    validationError.message
                )
            }
        }
    }
}
