package tracking

/** An event the app builds and hands to EventDispatcher. */
interface AnalyticsEvent {
    val name: String
    val properties: Map<String, *>
    val version: Int

    companion object {
        /** The sign-in splash screen. */
        val LOGIN_SPLASH: AnalyticsEvent = BaseEvent("Page Viewed", "login splash", EventCategory.MY_ACCOUNT, PageType.LANDING, "cuenta")
    }
}
