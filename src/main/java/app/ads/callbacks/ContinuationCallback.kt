/*
 * Turns callback outcomes into resumeWith calls on the held continuation: a and onSuccess resume
 * with success (a always with null), while b and onError resume with failure. onSubscribe passes
 * the disposable to the continuation's q method wrapped in SwitchFunction.
 */
package app.ads.callbacks

import app.pricedrop.SwitchFunction
import cs.k_2
import dn.f_2
import gr.h_2
import hr.c_2

// Resumes the wrapped continuation with the outcome of the callback.
class ContinuationCallback(val continuation: k_2<Any?>) : f_2, h_2 {
    override fun a() {
        continuation.resumeWith(Result.success(null))
    }

    override fun b(e: Exception) {
        val failure = Result.failure<Any?>(e)
        continuation.resumeWith(failure)
    }

    override fun onError(e: Throwable) {
        val failure = Result.failure<Any?>(e)
        continuation.resumeWith(failure)
    }

    override fun onSubscribe(disposable: c_2) {
        continuation.q(SwitchFunction(disposable, 6))
    }

    override fun onSuccess(value: Any?) {
        continuation.resumeWith(Result.success(value))
    }
}
