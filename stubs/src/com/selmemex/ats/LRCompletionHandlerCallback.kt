// Stand-in for the identity envelope (ATS) SDK's initialisation callback, which the registry does not serve.
package com.selmemex.ats

import errors.LRError

fun interface LRCompletionHandlerCallback {
    fun onComplete(success: Boolean, error: LRError?)
}
