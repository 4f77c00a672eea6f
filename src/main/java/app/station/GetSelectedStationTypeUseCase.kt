/*
 * Picks the station type option whose id matches the current filter's station type, and falls back
 * to the first option. first() throws NoSuchElementException when there are no options.
 */
package app.station

import app.account.compose.SegmentedPickerModel

@Suppress("UnnecessaryAbstractClass")
class GetSelectedStationTypeUseCase(
    val getStationTypesUseCase: GetStationTypesUseCase,
    val getCurrentFilterUseCase: GetCurrentGasStationFilterUseCase
) {
    operator fun invoke(): SegmentedPickerModel = getSelectedStationType()

    fun getSelectedStationType(): SegmentedPickerModel {
        val options = getStationTypesUseCase.getStationTypes()
        return options.find {
            getCurrentFilterUseCase.repository.getCurrentFilter().stationType.id == it.id
        } ?: options.first()
    }
}
