package results

/** The outcome of a load: its value, or a failure. */
sealed class LoadResult {
    data class Success(val value: Any?) : LoadResult()

    object Failure : LoadResult()
}
