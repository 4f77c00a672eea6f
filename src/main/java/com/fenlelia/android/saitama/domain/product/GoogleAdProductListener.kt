/*
 * Listens to the ad network for one view and sends one SelfContainedProduct.AdNotification per
 * callback through the product's notifyAd. Each notification carries the slot's page and the
 * milliseconds since the request. The view is shown on load and set to GONE on failure, so an
 * empty slot takes no space.
 */
package com.fenlelia.android.saitama.domain.product

import android.os.SystemClock
import android.view.View
import com.fenlelia.android.saitama.domain.error.SaitamaError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * Turns the ad network's callbacks for one view into the product's notifications; the view is
 * hidden while it has no ad.
 */
internal class GoogleAdProductListener(
    private val view: View,
    private val product: SelfContainedProduct,
    private val page: Int?,
    private val requestRootViewFocus: Boolean = false,
) : AdListener() {

    /**
     * The clock starts at construction, and onAdRequested resets it. elapsedRealtime is monotonic,
     * so changes to the wall clock do not skew the durations.
     */
    private var requestedAt = SystemClock.elapsedRealtime()

    /**
     * For example, a request at 1000 ms and a load at 1450 ms give 450.
     */
    private fun timeElapsed() = SystemClock.elapsedRealtime() - requestedAt

    fun onAdRequested() {
        requestedAt = SystemClock.elapsedRealtime()
        // Requested always carries an elapsed time of 0.
        product.notifyAd(SelfContainedProduct.AdNotification.Requested(product, 0L, page))
    }

    override fun onAdLoaded() {
        // The view is made visible again after an earlier failure hid it.
        view.visibility = View.VISIBLE
        // The loaded ad must not keep the focus, so the screen around it scrolls as before.
        if (requestRootViewFocus) {
            view.rootView.requestFocus()
        }
        product.notifyAd(SelfContainedProduct.AdNotification.Available(product, timeElapsed(), page))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        view.visibility = View.GONE
        // Only a no-fill response counts as NotAvailable. Any other error code becomes Failed,
        // wrapping the network's message in a SaitamaError.
        val notification = if (error.code == AdRequest.ERROR_CODE_NO_FILL) {
            SelfContainedProduct.AdNotification.NotAvailable(product, timeElapsed(), page)
        } else {
            SelfContainedProduct.AdNotification.Failed(product, timeElapsed(), page, SaitamaError(error.message))
        }
        product.notifyAd(notification)
    }

    override fun onAdImpression() {
        product.notifyAd(SelfContainedProduct.AdNotification.Displayed(product, timeElapsed(), page))
    }

    override fun onAdClicked() {
        product.notifyAd(SelfContainedProduct.AdNotification.Clicked(product, timeElapsed(), page))
    }
}
