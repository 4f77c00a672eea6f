// Stand-in for the advertising library's configuration loader and the ad service it asks (neither is in the tree nor served): for the site the app starts the library with, a plain configuration of one Google Ad Manager banner in the search results, after the third result, whose ad unit names the site and the position.
package com.fenlelia.android.saitama.infrastructure.repository

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerBannerV1Product
import com.fenlelia.android.saitama.domain.product.GoogleAdManagerRequestFactory
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.domain.size.Size

internal object AdvertisingConfigurationStandIn {
    fun load(site: Site): AdvertisingConfiguration {
        val listing = PositionId("listing")
        val banner = GoogleAdManagerBannerV1Product(
            listing, listOf(Size("banner")), "/${site.name.lowercase()}/${listing.value}",
            Segmentation.from(emptyMap()), false, GoogleAdManagerRequestFactory(), null,
        )
        return AdvertisingConfiguration(site.name.lowercase(), listing.value, listOf(Position(listing, banner, listingOrganicPosition = 3)))
    }
}
