/*
 * Describes one past search: its title, vehicle section, filter and saved flag.
 */
package app.filter2

import app.form.model.SearchFilter
import app.form.model.VehicleType

data class LastSearchesItem(
    val title: String,
    val section: VehicleType,
    val searchFilter: SearchFilter,
    val saved: Boolean
)
