// Stand-in for the Google Mobile Ads SDK's AdManagerAdView (play-services-ads-api is not served).
package com.google.android.gms.ads.admanager

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.StandInAdSlot

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSizes: Array<out AdSize> = emptyArray()
        private set

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }

    /**
     * Ignores request and sizes, showing a label instead of the SDK's network fetch.
     */
    fun loadAd(request: AdManagerAdRequest) {
        StandInAdSlot.fill(this, "Ad $adUnitId", adListener)
    }

    fun destroy() {
        removeAllViews()
        adListener = null
    }
}
