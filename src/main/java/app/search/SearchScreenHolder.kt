package app.search

/** A search screen whose [controller] is told when its results could not be loaded. */
interface SearchScreenHolder {
    val controller: Controller

    interface Controller {
        fun onLoadFailed()
    }
}
