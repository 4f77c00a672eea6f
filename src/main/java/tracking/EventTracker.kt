package tracking

/** Sends an analytics event given as its parameters. */
interface EventTracker {
    fun track(params: HashMap<*, *>)
}
