package com.fenlelia.motor.mobilityServices.ui.list

import app.stations.StationsListViewModel
import kotlinx.coroutines.CoroutineScope
import station.Station

/** A click on [station] in the stations list: the station goes to the screen's events, to open its detail. */
class StationsListCoroutine(
    private val viewModel: StationsListViewModel,
    private val station: Station,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onStationClicked(station)
}
