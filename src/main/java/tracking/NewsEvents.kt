package tracking

import analytics.PageSection

/**
 * A list page was viewed, with its section and extra properties.
 */
class ListViewedEvent(
    override val name: String,
    pageName: String,
    section: PageSection,
    pageType: PageType,
    level1: String,
    extra: Map<String, Any?>
) : AnalyticsEvent {
    override val properties: Map<String, *> = mapOf(
        "page_name" to pageName,
        "page_category" to section.value,
        "page_type" to pageType.value,
        "page_category_level1" to level1,
    ) + extra
    override val version: Int = 1
}

/**
 * A news article was read: its id (the last segment of its url), title and tags.
 */
class NewsViewedEvent(id: String, title: String?, tag: String) : AnalyticsEvent {
    override val name: String = "News Viewed"
    override val properties: Map<String, *> = mapOf("news_id" to id, "title" to title, "tags" to tag)
    override val version: Int = 1
}
