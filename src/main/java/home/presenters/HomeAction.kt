/*
 * Home search effects: open the ad list or either filter screen, or update a filter, with bikes as
 * the default section.
 */
package home.presenters

import app.form.model.SearchFilter
import app.form.model.VehicleType

sealed class HomeAction {
    data object OpenAdList : HomeAction()

    data object OpenFilters : HomeAction()
    data object OpenRentingFilters : HomeAction()

    data class UpdateFilter(val searchFilter: SearchFilter, val section: VehicleType = VehicleType.BIKES) : HomeAction()
}
