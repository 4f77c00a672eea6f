package sections

/** A section of ads and whether it is shown. */
data class AdsSection(val ads: List<*>, val enabled: Boolean)
