package tracking

import app.ads2.AdDetailRepository
import events.EventDispatcher

/**
 * Tracks what the user does with the recent searches and the alerts.
 */
class RecentSearchAndAlertsTracker(
    private val adDetailRepository: AdDetailRepository,
    val tracker: EventDispatcher,
)
