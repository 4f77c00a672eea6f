package app.filter.ui

import java.text.DecimalFormat

/**
 * A charging power in kW with no needless decimals: 3.0 gives "3 kW", 7.4 gives "7.4 kW".
 */
fun formatPower(power: Float): String = DecimalFormat("#.#").format(power) + " kW"
