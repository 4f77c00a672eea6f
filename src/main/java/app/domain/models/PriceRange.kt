package app.domain.models

/** The range an amount may take, such as the entry of a financing: from [min] to [max]. */
data class PriceRange(val min: Float, val max: Float)
