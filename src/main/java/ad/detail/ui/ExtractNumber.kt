package ad.detail.ui

/** The digits of a label such as "48 meses", as a number string: "48"; "0" when it has none. */
fun String.extractNumber(): String = filter { it.isDigit() }.ifEmpty { "0" }
