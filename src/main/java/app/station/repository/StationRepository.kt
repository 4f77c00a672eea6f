package app.station.repository

import data.stations.SortState

/**
 * Keeps the order of the stations list: "DISTANCE" or "PRICE".
 */
class StationRepository(private val sortState: SortState) {

    fun getOrder(): String = sortState.sortOrder

    fun updateOrder(order: String) {
        sortState.sortOrder = order
    }
}
