/*
 * Holds a date kept as a plain string together with a count.
 */
package app.filter2

internal data class ShowHomeLoginData(val lastDate: String, val times: Int)
