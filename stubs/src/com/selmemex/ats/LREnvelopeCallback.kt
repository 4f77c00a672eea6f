// Stand-in for the identity envelope (ATS) SDK's envelope callback, which the registry does not serve.
package com.selmemex.ats

import errors.LRError

fun interface LREnvelopeCallback {
    fun onEnvelope(envelope: String?, error: LRError?)
}
