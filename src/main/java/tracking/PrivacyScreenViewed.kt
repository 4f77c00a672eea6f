/*
 * Shared Page Viewed event for this account form screen.
 */
package tracking

object PrivacyScreenViewed : BaseEvent("Page Viewed", "privacidad", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
