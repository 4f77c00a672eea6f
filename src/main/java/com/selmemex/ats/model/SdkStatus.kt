/*
 * Two states of the SDK: not initialised, or ready.
 */
package com.selmemex.ats.model

enum class SdkStatus {
    NOT_INITIALIZED,
    READY,
}
