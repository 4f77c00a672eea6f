package app.price

import java.text.NumberFormat
import java.util.Locale

/**
 * An amount in euros as Spanish text, e.g. 12500 as "12.500 €".
 */
fun formatAmount(amount: Int): String = NumberFormat.getIntegerInstance(Locale("es", "ES")).format(amount) + " €"
