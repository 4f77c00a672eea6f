// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads-api is not served): it
// only records that the SDK was started.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }
}
