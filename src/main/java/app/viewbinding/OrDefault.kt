package app.viewbinding

/** False for a missing flag. */
fun Boolean?.orDefault(): Boolean = this ?: false
