/*
 * Wraps a list of VehicleField groups, each with brand, model and version pickers.
 */
package app.filter.ui3

data class VehiclesField(val vehiclesField: List<VehicleField>)
