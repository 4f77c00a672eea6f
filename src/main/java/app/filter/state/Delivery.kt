package app.filter.state

import model.FilterItem

/**
 * Whether an ad can be delivered to other provinces, and to which.
 */
sealed class Delivery {
    data object None : Delivery()
    data class Available(val methods: List<FilterItem>) : Delivery()
}
