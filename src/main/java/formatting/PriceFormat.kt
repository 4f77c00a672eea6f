package formatting

import app.util.NumberFormatter

/** The number with dots between thousands: 12500 gives "12.500". */
fun Int.formattedPriceThousands(): String = NumberFormatter.format(this)

/** The price as shown on cards: "12.500 €". */
fun formatPrice(amount: Int): String = NumberFormatter.formatPrice(amount)
