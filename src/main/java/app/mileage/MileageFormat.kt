package app.mileage

import model.Mileage
import java.text.NumberFormat
import java.util.Locale

/**
 * "120.000 km" for a known mileage, "" otherwise.
 */
fun formatMileage(mileage: Mileage?): String = when (mileage) {
    is Mileage.Kilometers -> NumberFormat.getIntegerInstance(Locale("es", "ES")).format(mileage.km) + " km"
    else -> ""
}
