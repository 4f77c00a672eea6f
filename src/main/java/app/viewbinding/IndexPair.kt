package app.viewbinding

/** Two list positions: first and second; either may be missing. */
data class IndexPair(val first: Int?, val second: Int?)
