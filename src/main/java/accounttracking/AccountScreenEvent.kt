package accounttracking

import tracking.BaseEvent
import tracking.EventCategory
import tracking.PageType

/** The account settings screen was shown. */
object AccountScreenEvent : BaseEvent("Page Viewed", "mi cuenta", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
