package app.search

/** A search screen whose [results] are replaced by each list of results that arrives. */
interface SearchState {
    val results: Results

    interface Results {
        fun update(items: List<*>)
    }
}
