package comparatortracking

import tracking.DetailEvent
import tracking.Tracker

/** Tracks the comparator through the detail's tracker. */
class ComparatorTracker(val analytics: Tracker)

/** The comparator's events. */
object ComparatorTrackingEvent {
    val SCREEN = DetailEvent("Comparator Viewed")
}
