// Stand-in for the Google Mobile Ads SDK's AdSize (play-services-ads-api is not served).
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
        @JvmField val FLUID = AdSize(-3, -4)
        @JvmField val SEARCH = AdSize(-3, 0)
    }
}
