package recentsearch

/**
 * The screen with the user's recent searches and alerts, one tab each.
 */
interface RecentSearchAndAlertsView {
    /** Shows the tab at the given position. */
    fun updatePosition(position: Int)
}
