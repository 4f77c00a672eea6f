package com.fenlelia.android.saitama.infrastructure.google

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the Google Mobile Ads SDK for the application.
 */
class GoogleMobileAds(private val context: Context) {

    companion object {
        @JvmStatic
        fun initializeSdk(googleMobileAds: GoogleMobileAds) {
            MobileAds.initialize(googleMobileAds.context)
        }
    }
}
