package listing

/** One loaded page of a listing. */
data class ListingPage(val items: List<Any?>)

/** Why a listing page did not load. */
data class ListingFailure(val cause: Throwable)
