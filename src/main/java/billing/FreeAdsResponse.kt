package billing

/** How many ads the user may still publish for free in a section. */
data class FreeAdsResponse(val freeAdsAvailable: Int)
