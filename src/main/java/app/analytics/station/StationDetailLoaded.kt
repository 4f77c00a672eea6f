package app.analytics.station

import station.Station
import station.StationType
import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType

/**
 * Event fired when the station detail page has been loaded.
 */
data class StationDetailLoaded(
    val station: Station,
    val fromAndroidAuto: Boolean = false,
) : BaseEvent(
    "Station Detail Loaded",
    "detalle de estación",
    EventCategory.MOBILITY_SERVICES,
    PageType.DETAIL,
    "estaciones de servicio",
    mapOf(
        "page_category_level2" to if (station.stationType == StationType.FUEL_STATION.name) "gasolineras" else "electrolineras",
        "products" to listOf(station.toAnalyticsMap()),
        "platform" to "app android",
    ),
)
