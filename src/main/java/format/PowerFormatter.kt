package format

import java.text.DecimalFormat

/** Writes a power with at most one decimal, e.g. 73.549875 as "73,5" in the Spanish locale. */
object PowerFormatter {
    fun format(value: Double): String = DecimalFormat("#.#").format(value)
}
