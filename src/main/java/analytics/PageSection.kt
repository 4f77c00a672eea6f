package analytics

/**
 * The section of the app an event's page belongs to.
 */
enum class PageSection(val value: String) {
    EDITORIAL("editorial")
}
