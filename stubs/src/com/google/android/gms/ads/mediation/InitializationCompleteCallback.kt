// Stand-in for the Google Mobile Ads SDK's mediation InitializationCompleteCallback (play-services-ads-api is not served).
package com.google.android.gms.ads.mediation

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
    fun onInitializationFailed(error: String)
}
