/*
 * Builds the event sent when a station list is shown. It hands BaseEvent fixed page metadata plus
 * two extra properties derived from the station type.
 */
package app.analytics.station

import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType
import station.StationType

data class StationsListViewedEvent(
    val stationType: StationType,
    val pageType: PageType,
    val fromAndroidAuto: Boolean = false,
) : BaseEvent(
    name = "Stations List Viewed",
    pageName = "listado de estaciones",
    category = EventCategory.MOBILITY_SERVICES,
    pageType = pageType,
    section = "estaciones de servicio",
    extraProperties = mapOf(
        "page_category_level2" to if (stationType == StationType.FUEL_STATION) "gasolineras" else "electrolineras",
        "platform" to "app android",
    ),
) {

    override fun toString(): String {
        return "StationsListViewed(pageType=$pageType, stationType=$stationType, fromAndroidAuto=$fromAndroidAuto)"
    }
}
