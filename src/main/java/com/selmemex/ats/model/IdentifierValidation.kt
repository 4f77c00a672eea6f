/*
 * Outcome of an identifier check: a validity flag plus the failure's ValidationError.
 */
package com.selmemex.ats.model

import errors.ValidationError

data class IdentifierValidation(val isValid: Boolean, val error: ValidationError?)
