package formatting

import dealer.DealerAddress

/** The address on one line, skipping what is missing: "Calle Mayor 1, 28001 Madrid". */
fun DealerAddress?.rxFlatMapAsCompositeString(): String =
    this?.let { listOfNotNull(street, listOfNotNull(postalCode, city).joinToString(" ").ifBlank { null }).joinToString(", ") }.orEmpty()
