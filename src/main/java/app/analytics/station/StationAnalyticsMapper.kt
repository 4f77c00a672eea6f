package app.analytics.station

import station.Station
import station.StationType

/**
 * Utility for mapping station details to analytics data.
 */
fun Station.toAnalyticsMap(): Map<String, String> = mapOf(
    "id" to stationId,
    "category" to if (stationType == StationType.FUEL_STATION.name) "Gasolinera" else "Electrolinera",
    "recommended" to if (isRecommended) "yes" else "not",
    "quantity" to "0",
    "price" to "0",
)
