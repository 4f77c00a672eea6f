/*
 * Supplies Unit for id 0; any other id builds a new DecimalFormat on each call.
 */
package app.account.compose

import java.text.DecimalFormat
import java.text.NumberFormat

import java.text.DecimalFormatSymbols
import java.util.Locale

class DecimalFormatSupplier(@JvmField val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> Unit
            else -> (NumberFormat.getNumberInstance() as DecimalFormat).apply {
                maximumFractionDigits = 2
                minimumFractionDigits = 2
                decimalFormatSymbols = DecimalFormatSymbols(Locale("es", "ES"))
            }
        }
    }
}
