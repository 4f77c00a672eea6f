package app.station.repository

import app.account.compose.SegmentedPickerModel
import data.stations.FilterDefaults
import data.stations.FilterStateHolder
import station.StationFilter

/**
 * Keeps the station filter in use, starting from the defaults.
 */
class ConfigStore(private val holder: FilterStateHolder) {

    fun getCurrentFilter(): StationFilter = holder.filters

    fun getDefaultFilter(): StationFilter = FilterDefaults.buildDefaultFilters()

    fun updateFilter(filter: StationFilter) {
        holder.filters = filter
    }

    /**
     * Back to the defaults, keeping the station type the user is looking at.
     */
    fun resetFilter(stationType: SegmentedPickerModel) {
        holder.filters = getDefaultFilter().copy(stationType = stationType)
    }
}
