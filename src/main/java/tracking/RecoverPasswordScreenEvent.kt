/*
 * Shared Page Viewed event reported by this account form screen.
 */
package tracking

object RecoverPasswordScreenEvent : BaseEvent("Page Viewed", "recuperar contraseña", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
