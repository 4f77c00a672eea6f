package extensions

/** True for a non-null value. */
fun Any?.isNotNull(): Boolean = this != null

/** True for a string with a character other than whitespace. */
fun String?.hasText(): Boolean = !isNullOrBlank()
