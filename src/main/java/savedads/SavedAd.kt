package savedads

/** An ad the user saved: whether it is still enabled, and its status. */
data class SavedAd(val id: String, val enabled: Boolean, val status: SavedAdStatus)

/** Whether a saved ad can still be bought. */
sealed class SavedAdStatus {
    object Available : SavedAdStatus()

    object Sold : SavedAdStatus()
}
