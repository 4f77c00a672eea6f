package station

/** The price a station marker shows, in euros per unit. */
data class StationPrice(@JvmField val price: Double)
