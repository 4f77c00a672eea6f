package com.selmemex.ats.model

/**
 * A user identifier an envelope is asked for.
 */
abstract class LRIdentifierData {
    abstract fun isValid(): IdentifierValidation
}
