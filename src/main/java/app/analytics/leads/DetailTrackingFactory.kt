/*
 * Picks, by the constructor's mode, one of two behaviours for the same two-argument call, and what
 * source must hold depends on that mode.
 */
package app.analytics.leads

import app.ads.gallery.AdHolder
import app.filter.state.BadgeConfig
import app.ui.AdCallbackData
import model.AdDetail

class DetailTrackingFactory(val source: Any?, val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(mode){
            // Keys that localize to null are dropped, and a null source gives null keywords, not
            // an empty list.
            0->{ val adDetail = p1 as AdDetail;  val badgeConfig = p2 as BadgeConfig; TitledKeywordsTarget(adDetail, (source as List<String>?)?.mapNotNull { key->badgeConfig.localize(key)?.lowercase() })}
            else->{
            val adId = p1 as String
            (source as AdHolder).listFragment?.onAdCallback(adId, p2 as AdCallbackData?)
            // Non-zero modes return Unit, even when listFragment is null and nothing is forwarded.
            Unit
        }
        }
    }
}
