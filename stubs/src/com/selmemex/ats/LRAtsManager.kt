// Stand-in for the identity envelope (ATS) SDK's core, which the registry does not serve: it is
// ready as soon as it is initialised, and it has no envelope service, so only an identifier that
// already is an envelope gets one.
package com.selmemex.ats

import com.selmemex.ats.model.LRAtsConfiguration
import com.selmemex.ats.model.LREnvelopeIdentifier
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.SdkStatus
import errors.LRError
import kotlinx.coroutines.Job

object LRAtsManager {
    @JvmField
    var hasConsentForNoLegislation: Boolean = false

    /** The callbacks waiting for the envelope of each identifier. */
    val pendingRequests = HashMap<LRIdentifierData, ArrayList<LREnvelopeCallback>>()

    var sdkStatus: SdkStatus = SdkStatus.NOT_INITIALIZED

    var fetchJob: Job? = null

    fun initialize(configuration: LRAtsConfiguration, callback: LRCompletionHandlerCallback) {
        sdkStatus = SdkStatus.READY
        callback.onComplete(true, null)
    }

    suspend fun fetchEnvelope(identifier: LRIdentifierData) {
        if (identifier is LREnvelopeIdentifier) {
            completeRequests(identifier.envelope, null, identifier)
        } else {
            completeRequests(null, LRError("Envelope service not available."), identifier)
        }
    }

    /** Hands the envelope or the error to every callback waiting for the identifier. */
    fun completeRequests(envelope: String?, error: LRError?, identifier: LRIdentifierData) {
        val callbacks = synchronized(pendingRequests) { pendingRequests.remove(identifier) }.orEmpty()
        callbacks.forEach { it.onEnvelope(envelope, error) }
    }
}
