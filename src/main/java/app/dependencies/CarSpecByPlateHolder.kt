/*
 * Holds a single car spec data source that looks cars up by plate.
 */
package app.dependencies

import carspec.CarSpecByPlateApiDataSource

class CarSpecByPlateHolder(
    val carSpecByPlateApiDataSource: CarSpecByPlateApiDataSource
)
