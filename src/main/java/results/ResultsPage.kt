package results

/** One page of results: its items and the total the search found. */
data class ResultsPage(val items: List<*>, val total: Int)
