/*
 * The sign-in form's page view, in the account section.
 */
package tracking

object LoginScreenEvent : BaseEvent("Page Viewed", "login", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
