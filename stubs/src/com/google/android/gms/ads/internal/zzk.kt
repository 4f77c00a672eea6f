// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads-api is not
// served): it only holds the timing reporter the app's callback reports to.
package com.google.android.gms.ads.internal

class zzk(@JvmField val h: Reporter = Reporter()) {
    /** Receives how long a step took; the stand-in keeps nothing. */
    class Reporter {
        fun c(step: Int, elapsedMillis: Long) = Unit
        fun d(step: Int, elapsedMillis: Long, code: Any?, extra: Any?, message: String?) = Unit
    }
}
