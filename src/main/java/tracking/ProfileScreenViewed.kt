/*
 * A single Page Viewed event: account category, form page.
 */
package tracking

object ProfileScreenViewed : BaseEvent("Page Viewed", "mi perfil", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
