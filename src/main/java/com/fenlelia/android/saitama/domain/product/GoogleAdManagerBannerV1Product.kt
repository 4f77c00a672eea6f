/*
 * Makes one AdManagerAdView per slot, gives it the ad unit and the configured sizes, attaches a
 * GoogleAdProductListener as its ad listener, and loads a request built from the segmentation and
 * ppid. The listener then turns the view's callbacks into the product's notifications. Each size
 * name is converted by toAdSize, so an unknown name stops the view from being made.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.view.View
import com.fenlelia.android.saitama.domain.error.NotSupportedSizeError
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.domain.size.Size
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A Google Ad Manager banner of the given sizes, requested with the position's targeting.
 */
internal open class GoogleAdManagerBannerV1Product(
    positionId: PositionId,
    private val sizes: List<Size>,
    private val adUnit: String,
    private val segmentation: Segmentation,
    private val requestRootViewFocus: Boolean,
    private val googleAdManagerRequestFactory: GoogleAdManagerRequestFactory,
    private val ppid: String?,
    productId: String = "googleAdManagerBanner-v1",
) : SelfContainedProduct(productId, positionId, emptyMap()) {

    override fun createView(context: Context, saitamaAdId: SaitamaAdId?): View =
        AdManagerAdView(context).apply {
            adUnitId = adUnit
            // Every size is converted before the view loads anything. For example, "fluid" becomes
            // AdSize.FLUID and "320x50" becomes AdSize(320, 50), while an unknown name throws
            // NotSupportedSizeError out of createView.
            setAdSizes(*sizes.map { it.toAdSize() }.toTypedArray())
            // The slot's page is passed on so that each notification of this view carries it.
            // Inside this block, this is the listener, while adListener and loadAd belong to the
            // outer view.
            GoogleAdProductListener(this, this@GoogleAdManagerBannerV1Product, saitamaAdId?.page, requestRootViewFocus).apply {
                // The listener is attached before loadAd, so the callbacks of this request reach
                // it.
                adListener = this
                loadAd(googleAdManagerRequestFactory.create(segmentation, ppid))
                // This runs after loadAd. It resets the listener's clock and sends Requested with
                // an elapsed time of 0.
                onAdRequested()
            }
        }

    /**
     * Only an AdManagerAdView is destroyed, and any other view passed in is left as it is.
     */
    override fun destroyView(view: View) {
        (view as? AdManagerAdView)?.destroy()
    }

    /**
     * "fluid" and the network's named sizes map to its sizes; "WIDTHxHEIGHT" is a fixed size.
     */
    private fun Size.toAdSize(): AdSize = when (name) {
        "fluid" -> AdSize.FLUID
        "banner" -> AdSize.BANNER
        "largeBanner" -> AdSize.LARGE_BANNER
        "mediumRectangle" -> AdSize.MEDIUM_RECTANGLE
        else -> name.split("x").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 }
            ?.let { (width, height) -> AdSize(width, height) }
            ?: throw NotSupportedSizeError("Size not supported: $name")
    }
}
