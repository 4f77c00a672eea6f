package app.tracking2

import tracking.Tracker

/** Tracks the steps of a secure reservation through the detail's tracker. */
class AnalyticsTracker(val tracker: Tracker)
