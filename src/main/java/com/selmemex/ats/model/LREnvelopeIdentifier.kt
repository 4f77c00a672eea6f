/*
 * Envelope-backed identifier whose validity check rejects blank envelope strings with a
 * ValidationError.
 */
package com.selmemex.ats.model

import errors.ValidationError

class LREnvelopeIdentifier(
    var envelope: String
) : LRIdentifierData() {
    override fun isValid(): IdentifierValidation =
        if (envelope.trim().isNullOrEmpty()) {
            IdentifierValidation(
                false,
                ValidationError("Unable to get the envelope for identifier. Identifier is not valid."),
            )
        } else IdentifierValidation(true, null)
}
