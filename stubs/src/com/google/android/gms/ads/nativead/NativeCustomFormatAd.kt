// Stand-in for the Google Mobile Ads SDK's NativeCustomFormatAd (play-services-ads-api is not served).
package com.google.android.gms.ads.nativead

interface NativeCustomFormatAd {
    /** Reports a click on the named asset of the ad. */
    fun performClick(assetName: String)

    fun interface OnCustomFormatAdLoadedListener {
        fun onCustomFormatAdLoaded(ad: NativeCustomFormatAd)
    }

    fun interface OnCustomClickListener {
        fun onCustomClick(ad: NativeCustomFormatAd, assetName: String)
    }
}
