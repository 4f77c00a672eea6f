// Stand-in for the Google Mobile Ads SDK's SignalCallbacks (play-services-ads-api is not served).
package com.google.android.gms.ads.mediation.rtb

interface SignalCallbacks {
    fun onSuccess(signals: String)
    fun onFailure(error: String)
}
