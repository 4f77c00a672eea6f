/*
 * Wraps an ad, the name given at construction and the source keywords into an ArticleState. The
 * keywords are localized and lowercased, and a null source stays null.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import model.AdDetail

class NamedDetailFactory(val source: List<String>?, val name: String) :
    Function2<AdDetail, BadgeConfig, Any> {
    override fun invoke(
        detail: AdDetail,
        bconf: BadgeConfig
    ): Any {
        val keywords = source?.mapNotNull { bconf.localize(it)?.lowercase() }
        return ArticleState(detail, name, keywords)
    }
}
