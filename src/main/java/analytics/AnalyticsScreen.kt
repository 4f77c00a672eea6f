package analytics

import tracking.DetailEvent

/** Screens tracked when they are viewed. */
object AnalyticsScreen {
    val COMMENTS = DetailEvent("Comments Viewed")
}
