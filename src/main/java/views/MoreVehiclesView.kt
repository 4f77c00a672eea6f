package views

import coches.net.detail.screen.MoreVehiclesState

/** The "more from this seller" block. */
interface MoreVehiclesView {
    fun render(state: MoreVehiclesState)
}
