/*
 * Pairs a station order id with its display message.
 */
package app.stations

data class GasStationOrderOption(
    val id: String,
    val message: String
)
