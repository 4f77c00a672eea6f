// Stand-in for the Google Mobile Ads SDK's SearchAdView (play-services-ads-api is not served).
package com.google.android.gms.ads.search

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.StandInAdSlot

class SearchAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    /**
     * Ignores all but the query; the SDK would fetch search ads.
     */
    fun loadAd(request: DynamicHeightSearchAdRequest) {
        StandInAdSlot.fill(this, "Search ad ${request.query.orEmpty()}", adListener)
    }

    fun destroy() {
        removeAllViews()
        adListener = null
    }
}
