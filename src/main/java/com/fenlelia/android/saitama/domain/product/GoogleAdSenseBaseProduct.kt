/*
 * Builds a Google search ad view for one position: createView makes a SearchAdView, attaches a
 * GoogleAdProductListener and then loads a dynamic-height search request built from this product's
 * fields. The constructor turns the Version into the id it passes up to SelfContainedProduct. It
 * also builds the tracking map from query, queryType and trackingData.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.view.View

import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest
import com.google.android.gms.ads.search.SearchAdView

/**
 * The base product class for all GoogleAdSense products.
 */
internal abstract class GoogleAdSenseBaseProduct(
    version: Version,
    positionId: PositionId,
    val adUnitId: String,
    val styleId: String,
    val channel: String,
    val numberOfAds: Int,
    val query: String?,
    queryType: String?,
    val advancedOptionValues: Map<String, String> = emptyMap(),
    trackingData: Map<String, Any>?,
) : SelfContainedProduct(
    version.id,
    positionId,
    GoogleAdsenseTrackingData.createTrackingData(queryType, query, trackingData),
) {

    private fun toDynamicHeightSearchAdRequest() = DynamicHeightSearchAdRequest.Builder()
        .setStyleId(styleId)
        .setNumber(numberOfAds)
        .setChannel(channel)
        .apply {
            // The query is set only when it is non-null and not blank; otherwise the request goes
            // out with no query at all.
            query?.takeIf { it.isNotBlank() }?.let {
                setQuery(this@GoogleAdSenseBaseProduct.query!!)
            }
        }
        .apply {
            advancedOptionValues.forEach {
                setAdvancedOptionValue(it.key, it.value)
            }
        }
        .build()

    override fun createView(context: Context, saitamaAdId: SaitamaAdId?): View =
        SearchAdView(context).apply {
            adUnitId = this@GoogleAdSenseBaseProduct.adUnitId
            adSize = AdSize.SEARCH
            // The listener is set as adListener before loadAd, so it is in place for the request's
            // callbacks; onAdRequested is called right after the load starts.
            GoogleAdProductListener(
                view = this,
                product = this@GoogleAdSenseBaseProduct,
                page = saitamaAdId?.page,
            ).apply {
                adListener = this
            }.apply {
                loadAd(this@GoogleAdSenseBaseProduct.toDynamicHeightSearchAdRequest())
                onAdRequested()
            }
        }

    /**
     * Views that are not SearchAdView instances are left untouched.
     */
    override fun destroyView(view: View) {
        (view as? SearchAdView)?.destroy()
    }

    internal enum class Version(val id: String) {
        V4("googleAdSense-v4"),
    }
}
