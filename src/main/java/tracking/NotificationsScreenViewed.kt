/*
 * One shared Page Viewed event: account category, form page type.
 */
package tracking

object NotificationsScreenViewed : BaseEvent("Page Viewed", "notificaciones", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
