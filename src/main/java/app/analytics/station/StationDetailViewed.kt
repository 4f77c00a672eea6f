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
    override val fromAndroidAuto: Boolean = false,
) : BaseEvent(
    eventName = "Station Detail Viewed",
    pageName = "detalle de estación",
    eventCategory = EventCategory.MOBILITY_SERVICES,
    pageType = PageType.DETAIL,
    pageCategoryLevel1 = "estaciones de servicio",
    extraData = mapOf(
        "page_category_level2" to if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras",
        "platform" to "app android",
    ),
)
