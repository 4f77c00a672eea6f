/*
 * One Page Viewed event for this form, in the account category.
 */
package tracking

object RegisterScreenEvent : BaseEvent("Page Viewed", "registro", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
