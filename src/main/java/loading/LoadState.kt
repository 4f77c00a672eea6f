package loading

/** A loaded list, with the error of the load when it failed. */
sealed class LoadState {
    data class Loaded(val items: List<*>, val error: Throwable?) : LoadState()
}
