package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.domain.size.Size

/**
 * The banner of V1 with an optional Amazon Publisher Services slot; with no Amazon bid at hand
 * the banner is requested as in V1.
 */
internal class GoogleAdManagerBannerV2Product(
    positionId: PositionId,
    sizes: List<Size>,
    adUnit: String,
    segmentation: Segmentation,
    val amazonPublisherServicesConfiguration: AmazonPublisherServicesConfiguration?,
    requestRootViewFocus: Boolean,
    googleAdManagerRequestFactory: GoogleAdManagerRequestFactory,
    ppid: String?,
) : GoogleAdManagerBannerV1Product(
    positionId,
    sizes,
    adUnit,
    segmentation,
    requestRootViewFocus,
    googleAdManagerRequestFactory,
    ppid,
    "googleAdManagerBanner-v2",
)
