/*
 * Returns an empty FrameLayout at once and fills it when a custom-format native ad arrives. The
 * format id and the renderer come from the RendererConfiguration and are checked before anything
 * is requested. The AdLoader delivers the ad to a callback, which draws it with the registered
 * renderer and reports the load to the GoogleAdProductListener. The same listener receives the
 * loader's other callbacks, while asset clicks go to the CustomAdListener.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListener
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import com.google.android.gms.ads.AdLoader

/**
 * A Google Ad Manager custom-format native ad, drawn by the renderer its configuration names.
 */
internal class GoogleAdManagerNativeV1Product(
    positionId: PositionId,
    private val adUnit: String,
    private val segmentation: Segmentation,
    private val rendererConfiguration: RendererConfiguration,
    val showAdChoices: Boolean,
    private val requestRootViewFocus: Boolean,
    private val saitamaInternalNativeRendererRegistry: SaitamaInternalNativeRendererRegistry,
    private val customAdListener: CustomAdListener,
    private val googleAdManagerRequestFactory: GoogleAdManagerRequestFactory,
    private val ppid: String?,
) : SelfContainedProduct("googleAdManagerNative-v1", positionId, emptyMap()) {

    override fun createView(context: Context, saitamaAdId: SaitamaAdId?): View {
        // A configuration with no custom format id throws before a view is made or a request is
        // sent.
        val formatId = rendererConfiguration.customFormatId
            ?: throw BadConfigurationError("Native product without custom format id")
        // Both a null renderer id and an id with no registered renderer throw. In the first case
        // the message shows "null".
        val renderer = rendererConfiguration.customRendererId?.let { saitamaInternalNativeRendererRegistry.get(it) }
            ?: throw BadConfigurationError("Native renderer not found: ${rendererConfiguration.customRendererId}")
        // The container is what the caller keeps. The ad's view is added to it later, when the ad
        // arrives.
        val container = FrameLayout(context)
        // The listener controls the container's visibility: it shows it on load and hides it with
        // GONE on failure.
        val listener = GoogleAdProductListener(container, this, saitamaAdId?.page, requestRootViewFocus)
        AdLoader.Builder(context, adUnit)
            .forCustomFormatAd(
                formatId,
                { ad ->
                    container.removeAllViews()
                    // The old content is removed first, so a second ad replaces the first instead
                    // of stacking under it.
                    container.addView(renderer(context, ad))
                    // The load is reported from the format callback, which shows the container and
                    // sends Available with the time since the request.
                    listener.onAdLoaded()
                },
                { ad, assetName -> customAdListener.onCustomAdClicked(ad, assetName) },
            )
            .withAdListener(listener)
            .build()
            .loadAd(googleAdManagerRequestFactory.create(segmentation, ppid))
        // This is called after loadAd, so the clock restarts here and Requested carries 0.
        listener.onAdRequested()
        return container
    }

    /**
     * The container is emptied of the ad's view. Views that are not a FrameLayout are ignored.
     */
    override fun destroyView(view: View) {
        (view as? FrameLayout)?.removeAllViews()
    }
}
