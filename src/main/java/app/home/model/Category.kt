package app.home.model

import app.form.model.VehicleType

/**
 * The vehicle categories the home's filter buttons open the filters on.
 */
enum class Category(val vehicleType: VehicleType) {
    Bikes(VehicleType.BIKES),
    Scooters(VehicleType.BIKES),
}
