package app.util

import java.text.NumberFormat
import java.util.Locale

/** Formats numbers the Spanish way, with dots between thousands: 12500 gives "12.500". */
object NumberFormatter {
    private val locale = Locale("es", "ES")

    @JvmStatic
    fun format(value: Number): String = NumberFormat.getIntegerInstance(locale).apply { isGroupingUsed = true }
        .format(value).replace('\u00a0', '.').replace(',', '.')

    /** A price in euros: 12500 gives "12.500 €". */
    @JvmStatic
    fun formatPrice(value: Number): String = "${format(value)} €"
}
