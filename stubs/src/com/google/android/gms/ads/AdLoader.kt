// Stand-in for the Google Mobile Ads SDK's AdLoader (play-services-ads-api is not served): the
// stand-in network has no native ads, so every native request ends in no fill.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdLoader private constructor(private val listener: AdListener?) {

    fun loadAd(request: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null

        fun forCustomFormatAd(
            customFormatId: String,
            loadedListener: NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
            clickListener: NativeCustomFormatAd.OnCustomClickListener?,
        ): Builder = this

        fun withAdListener(listener: AdListener): Builder = apply { this.listener = listener }

        fun build(): AdLoader = AdLoader(listener)
    }
}
