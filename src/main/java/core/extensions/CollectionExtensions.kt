package core.extensions

/**
 * True when the collection is there and has at least one element.
 */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
