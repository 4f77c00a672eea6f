package app.search2

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored search with its history row and its vehicles.
 */
data class SearchWithVehicles(
    @Embedded @JvmField val search: Search,
    @Relation(parentColumn = "_id", entityColumn = "idHistorySearch") @JvmField val history: HistorySearch?,
    @Relation(parentColumn = "_id", entityColumn = "idSearch") @JvmField val vehicles: List<VehicleSearch>,
)
