// Stand-in for the identity envelope (ATS) SDK's bridge from its initialisation to the ad
// network's mediation callback (the SDK is not served).
package com.selmemex.ats

import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import errors.LRError

class InitializationCallback(private val callback: InitializationCompleteCallback) : LRCompletionHandlerCallback {
    override fun onComplete(success: Boolean, error: LRError?) {
        if (success) {
            callback.onInitializationSucceeded()
        } else {
            callback.onInitializationFailed(error?.message ?: "Unable to initialize ats library.")
        }
    }
}
