package tracking

/**
 * The account screens' page events.
 */
object AccountsEvent {
    /** The update-password screen. */
    @JvmField
    val Screen = BaseEvent("Page Viewed", "cambiar contraseña", EventCategory.MY_ACCOUNT, PageType.FORM, "cuenta")
}
