// Stand-in for the identity envelope (ATS) SDK's logger, which the registry does not serve.
package com.selmemex.ats

import android.util.Log

object LRLogger {
    fun error(source: Any, message: String?) {
        Log.e(source::class.java.simpleName, message.orEmpty())
    }

    fun info(source: Any, message: String?) {
        Log.i(source::class.java.simpleName, message.orEmpty())
    }
}
