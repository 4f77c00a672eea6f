package mileage

import app.util.NumberFormatter

/** The kilometres as shown on cards: "45.000 km". */
fun formatKm(km: Int): String = "${NumberFormatter.format(km)} km"
