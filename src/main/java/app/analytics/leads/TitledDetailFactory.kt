/*
 * Combines an ad, a fixed title and the source keywords into a TitledDetailTarget. The keywords
 * are localized through the badge config and lowercased, and keys without a localization are
 * skipped.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import model.AdDetail

class TitledDetailFactory(val title: String, val source: ArrayList<String>?) :
    Function2<AdDetail, BadgeConfig, Any> {
    override fun invoke(
        detail: AdDetail,
        bconf: BadgeConfig
    ): Any {
        val keywords = source?.mapNotNull { bconf.localize(it)?.lowercase() }
        return TitledDetailTarget(detail, title, keywords)
    }
}
