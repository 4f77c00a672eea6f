package app.dispatch

import station.StationBrand
import station.StationPrice

/**
 * One station marker of the clustered map: the station's id, its type name (a StationType name),
 * brand name and brand, whether it is the selected one, and the price the expanded marker shows.
 */
data class ClusterItem(
    @JvmField val stationId: String,
    @JvmField val type: String,
    @JvmField val brand: String,
    @JvmField val variant: StationBrand?,
    @JvmField val active: Boolean,
    @JvmField val priceInfo: StationPrice?,
)
