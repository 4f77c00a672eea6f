package station

/**
 * The two kinds of station the mobility section shows.
 */
enum class StationType {
    FUEL_STATION,
    ELECTRIC_STATION
}
