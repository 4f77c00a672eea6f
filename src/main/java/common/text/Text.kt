package common.text

/** True for a string with at least one character. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
