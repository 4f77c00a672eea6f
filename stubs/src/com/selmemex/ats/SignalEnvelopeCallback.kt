// Stand-in for the identity envelope (ATS) SDK's bridge from an envelope to the ad network's
// bidding signal (the SDK is not served).
package com.selmemex.ats

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import errors.LRError

class SignalEnvelopeCallback(private val signalCallbacks: SignalCallbacks) : LREnvelopeCallback {
    override fun onEnvelope(envelope: String?, error: LRError?) {
        if (envelope != null) {
            signalCallbacks.onSuccess(envelope)
        } else {
            signalCallbacks.onFailure(error?.message ?: "No envelope.")
        }
    }
}
