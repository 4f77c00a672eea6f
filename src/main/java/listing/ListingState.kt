package listing

/** Whether a list is loaded. */
enum class LoadStatus { LOADING, LOADED }

/** The items of a list and whether they are loaded. */
data class ListingState(@JvmField val items: List<Any?> = emptyList(), val status: LoadStatus = LoadStatus.LOADING)
