/*
 * Turns parsed product configurations into product objects for each Google ad type. Each create
 * method copies the fields it needs from the API model. The Ad Manager methods also merge provider
 * and product targeting into one Segmentation and read feature flags from experimentationProvider
 * at the moment of the call. Each product then holds the flag value it was built with, so a flag
 * change affects only products built afterwards. The renderer registry, custom listener and
 * request factory given to the constructor are passed to every product that uses them, not created
 * per product.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.experimentation.LibFeatureFlag
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.domain.size.Size
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListener
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdManagerBannerV1
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdManagerBannerV2
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdManagerNativeV1
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdSenseProviderV1
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdSenseV4

internal class GoogleProductFactory(
    private val saitamaInternalNativeRendererRegistry: SaitamaInternalNativeRendererRegistry,
    private val customAdListener: CustomAdListener,
    private val googleAdManagerRequestFactory: GoogleAdManagerRequestFactory,
    private val experimentationProvider: ExperimentationProvider,
) : ProductFactory {

    /**
     * Targeting is merged with Map plus, so a key present in both maps takes the product value:
     * provider {a=1} and product {a=2} give a=2.
     */
    override fun createGoogleAdManagerBannerV1Product(
        positionId: PositionId,
        product: GoogleAdManagerBannerV1,
        providerTargeting: Segmentation,
        productTargeting: Segmentation,
        sizes: List<Size>,
        ppid: String?,
    ) = GoogleAdManagerBannerV1Product(
        positionId,
        sizes,
        product.adUnit,
        Segmentation.from(
            providerTargeting.toMap() + productTargeting.toMap(),
        ),
        experimentationProvider.isFeatureEnabled(LibFeatureFlag.REQUEST_ROOT_VIEW_FOCUS),
        googleAdManagerRequestFactory,
        ppid,
    )

    /**
     * Uses the same targeting merge and focus flag as the V1 banner; the Amazon configuration is
     * passed through unchanged and may be null.
     */
    override fun createGoogleAdManagerBannerV2Product(
        positionId: PositionId,
        product: GoogleAdManagerBannerV2,
        providerTargeting: Segmentation,
        productTargeting: Segmentation,
        amazonPublisherServicesConfiguration: AmazonPublisherServicesConfiguration?,
        sizes: List<Size>,
        ppid: String?,
    ) = GoogleAdManagerBannerV2Product(
        positionId,
        sizes,
        product.adUnit,
        Segmentation.from(
            providerTargeting.toMap() + productTargeting.toMap(),
        ),
        amazonPublisherServicesConfiguration,
        experimentationProvider.isFeatureEnabled(LibFeatureFlag.REQUEST_ROOT_VIEW_FOCUS),
        googleAdManagerRequestFactory,
        ppid,
    )

    /**
     * Reads two flags: one for showing ad choices in custom-format natives, and the root-view
     * focus flag shared with the banners.
     */
    override fun createGoogleAdManagerNative(
        positionId: PositionId,
        product: GoogleAdManagerNativeV1,
        rendererConfiguration: RendererConfiguration,
        providerTargeting: Segmentation,
        productTargeting: Segmentation,
        ppid: String?,
    ) = GoogleAdManagerNativeV1Product(
        positionId,
        product.adUnit,
        Segmentation.from(
            providerTargeting.toMap() + productTargeting.toMap(),
        ),
        rendererConfiguration,
        experimentationProvider.isFeatureEnabled(
            LibFeatureFlag.SHOW_AD_CHOICES_IN_CUSTOM_FORMAT_NATIVE_FEATURE_FLAG,
        ),
        experimentationProvider.isFeatureEnabled(LibFeatureFlag.REQUEST_ROOT_VIEW_FOCUS),
        saitamaInternalNativeRendererRegistry,
        customAdListener,
        googleAdManagerRequestFactory,
        ppid,
    )

    /**
     * Everything except the query comes from googleAdSenseV4, while query and queryType come from
     * the provider, and number becomes numberOfAds. trackingData is non-null here even though the
     * product accepts null.
     */
    override fun createGoogleAdSenseV4Product(
        positionId: PositionId,
        googleAdSenseV4: GoogleAdSenseV4,
        provider: GoogleAdSenseProviderV1,
        trackingData: Map<String, Any>,
    ) = GoogleAdSenseV4Product(
        positionId = positionId,
        adUnitId = googleAdSenseV4.adUnitId,
        styleId = googleAdSenseV4.styleId,
        channel = googleAdSenseV4.channel,
        numberOfAds = googleAdSenseV4.number,
        query = provider.query,
        queryType = provider.queryType,
        shoppingAdsInCarousel = googleAdSenseV4.shoppingAdsInCarousel,
        trackingData = trackingData,
    )
}
