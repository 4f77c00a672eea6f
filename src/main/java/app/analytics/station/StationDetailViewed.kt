package app.analytics.station

import station.StationType
import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType

/**
 * Analytics event for when a station detail screen is viewed.
 */
data class StationDetailViewed(
    val stationType: StationType,
    val fromAndroidAuto: Boolean = false,
) : BaseEvent(
    name = "Station Detail Viewed",
    pageName = "detalle de estación",
    category = EventCategory.MOBILITY_SERVICES,
    pageType = PageType.DETAIL,
    section = "estaciones de servicio",
    extraProperties = mapOf(
        "page_category_level2" to if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras",
        "platform" to "app android",
    ),
)
