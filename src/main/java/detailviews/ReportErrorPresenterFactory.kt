package detailviews

import detailscreen.ReportErrorNavigator
import tracking.Tracker

/** What the report-an-error link builds its presenter from. */
class ReportErrorPresenterFactory(val navigator: ReportErrorNavigator, val tracker: Tracker)
