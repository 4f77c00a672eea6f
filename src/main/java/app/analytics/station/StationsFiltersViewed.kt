package app.analytics.station

import analytics.BaseEvent
import analytics.EventCategory
import analytics.PageType
import station.StationType

/**
 * Page metadata is fixed. Only page_category_level2 varies, with every type except FUEL_STATION
 * reported as "electrolineras".
 */
data class StationsFiltersViewed(
    val stationType: StationType
) : BaseEvent(
        name = "Stations Filters Viewed",
        subSection = "listado de filtros",
        contentGroup = EventCategory.MOBILITY_SERVICES,
        pageType = PageType.LIST,
        section = "estaciones de servicio",
        customDimension =  mapOf(
            "page_category_level2" to if (stationType == StationType.FUEL_STATION) {
                "gasolineras"
            } else {
                "electrolineras"
            }
        )
    )
