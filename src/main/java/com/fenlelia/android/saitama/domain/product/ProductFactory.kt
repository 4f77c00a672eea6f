/*
 * Turns the resource of one product kind, read from the advertising configuration, into the
 * SelfContainedProduct that fills a position. Each method takes the position id, the product's
 * resource and the inputs that kind needs. Most take the provider's and the product's targeting
 * separately, along with an optional publisher provided id.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.domain.size.Size
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdManagerBannerV1
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdManagerBannerV2
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdManagerNativeV1
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdSenseProviderV1
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdSenseV4

/**
 * Builds the product of a position from its configuration resources.
 */
internal interface ProductFactory {

    /**
     * The sizes arrive already as Size values, to be mapped to the network's sizes when the view
     * is made.
     */
    fun createGoogleAdManagerBannerV1Product(
        positionId: PositionId,
        product: GoogleAdManagerBannerV1,
        providerTargeting: Segmentation,
        productTargeting: Segmentation,
        sizes: List<Size>,
        ppid: String?,
    ): SelfContainedProduct

    /**
     * This is the same as V1 plus the Amazon slot, which is null when the configuration gives
     * none.
     */
    fun createGoogleAdManagerBannerV2Product(
        positionId: PositionId,
        product: GoogleAdManagerBannerV2,
        providerTargeting: Segmentation,
        productTargeting: Segmentation,
        amazonPublisherServicesConfiguration: AmazonPublisherServicesConfiguration?,
        sizes: List<Size>,
        ppid: String?,
    ): SelfContainedProduct

    /**
     * Takes no sizes. The RendererConfiguration names the custom format and the renderer that will
     * draw it.
     */
    fun createGoogleAdManagerNative(
        positionId: PositionId,
        product: GoogleAdManagerNativeV1,
        rendererConfiguration: RendererConfiguration,
        providerTargeting: Segmentation,
        productTargeting: Segmentation,
        ppid: String?,
    ): SelfContainedProduct

    /**
     * Takes the provider resource and tracking data instead of targeting and a publisher provided
     * id.
     */
    fun createGoogleAdSenseV4Product(
        positionId: PositionId,
        googleAdSenseV4: GoogleAdSenseV4,
        provider: GoogleAdSenseProviderV1,
        trackingData: Map<String, Any>,
    ): SelfContainedProduct
}
