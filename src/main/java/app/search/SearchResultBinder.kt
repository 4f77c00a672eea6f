package app.search

/** Tells its [listener] when a search result arrives and when the search is cleared. */
class SearchResultBinder(val listener: Listener) {
    interface Listener {
        fun onResult()

        fun onCleared()
    }
}
