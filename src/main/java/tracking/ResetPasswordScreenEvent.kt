/*
 * Shared Page Viewed event for this account form screen.
 */
package tracking

object ResetPasswordScreenEvent : BaseEvent("Page Viewed", "restablecer contraseña", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
