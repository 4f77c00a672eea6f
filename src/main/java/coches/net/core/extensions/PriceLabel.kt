package coches.net.core.extensions

import app.util.NumberFormatter

/** A price in euros as the lists show it: 12500 gives "12.500 €". */
fun Int.toPriceLabel(): String = NumberFormatter.formatPrice(this)
