package events

import tracking.AnalyticsEvent

/**
 * A news tab was selected; the name tells which.
 */
sealed class NewsCategoryEvent(category: String) : AnalyticsEvent {
    override val name: String = "News Category Selected"
    override val properties: Map<String, *> = mapOf("category" to category)
    override val version: Int = 1
}

object CategoryAll : NewsCategoryEvent("todas")
object CategoryNovedades : NewsCategoryEvent("novedades")
object CategoryActualidad : NewsCategoryEvent("actualidad")
object CategoryPruebas : NewsCategoryEvent("pruebas")
object CategoryConsejos : NewsCategoryEvent("consejos")
object CategoryTendencias : NewsCategoryEvent("tendencias")
object CategoryReportajes : NewsCategoryEvent("reportajes")

/**
 * A news video was opened; its tags are sent as the terms.
 */
class TagTermsEvent(tags: String) : AnalyticsEvent {
    override val name: String = "News Video Played"
    override val properties: Map<String, *> = mapOf("tag_terms" to tags)
    override val version: Int = 1
}
