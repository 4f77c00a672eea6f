package time

/** The clock. */
fun interface CurrentTime {
    fun currentTimeMillis(): Long
}
