package tracking

/** A page event: its properties carry the page fields before any extra ones. */
open class BaseEvent(
    override val name: String,
    pageName: String,
    category: EventCategory,
    pageType: PageType,
    section: String? = null,
    extraProperties: Map<String, Any?>? = null,
    override val version: Int = 1,
) : AnalyticsEvent {

    private val pageProperties: Map<String, Any?> = mapOf(
        "page_name" to pageName,
        "page_category" to category.value,
        "page_type" to pageType.value,
        "page_category_level1" to section,
    ).filterValues { it != null } + extraProperties.orEmpty()

    override val properties: Map<String, Any?>
        get() = pageProperties
}
