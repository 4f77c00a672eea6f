/*
 * Describes the page view of the station filter list as a BaseEvent, passing fixed page metadata
 * to its constructor.
 */
package app.analytics.station

import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType
import station.StationType

/**
 * Only the level-two category varies: FUEL_STATION gives gasolineras, and every other type gives
 * electrolineras.
 */
data class StationsFiltersViewed(
    val stationType: StationType
) : BaseEvent(
        name = "Stations Filters Viewed",
        pageName = "listado de filtros",
        category = EventCategory.MOBILITY_SERVICES,
        pageType = PageType.LIST,
        section = "estaciones de servicio",
        extraProperties =  mapOf(
            "page_category_level2" to if (stationType == StationType.FUEL_STATION) {
                "gasolineras"
            } else {
                "electrolineras"
            }
        )
    )
