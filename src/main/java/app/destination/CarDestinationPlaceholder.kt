package app.destination

/** Where the car's screen goes next. */
sealed class CarDestinationPlaceholder {
    /** The car's photos, opened at [selected] when given. */
    data class Photo(val photos: List<*>, val selected: Int?) : CarDestinationPlaceholder()
}
