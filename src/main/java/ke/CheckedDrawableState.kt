package ke

/** The drawable state of a checked view. */
object CheckedDrawableState {
    @JvmField
    val STATE = intArrayOf(android.R.attr.state_checked)
}
