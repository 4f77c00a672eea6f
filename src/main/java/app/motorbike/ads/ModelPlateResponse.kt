/*
 * Registration year and month for a plate, with its matching vehicles.
 */
package app.motorbike.ads

data class ModelPlateResponse(
    val plateRegistrationYear: Int,
    val plateRegistrationMonth: Int,
    val vehicles: List<Vehicle>
)
