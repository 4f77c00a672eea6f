// Stand-in for an internal callback interface of the Google Mobile Ads SDK (play-services-ads-api
// is not served): a step succeeded, or failed with a message.
package com.google.android.gms.internal.ads

interface YR {
    fun b(size: Int, startMillis: Long)
    fun c(size: Int, message: String?, startMillis: Long)
}
