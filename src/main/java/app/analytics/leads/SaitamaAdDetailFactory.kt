/*
 * Routes one two-argument call by mode. Mode 0 builds a NewsApi from an ad and localized,
 * lowercased keywords, and mode 1 delegates to SaitamaAdvertisingModule.a. Any other mode forwards
 * an ad callback.
 */
package app.analytics.leads

import app.ads.gallery.AdHolder
import app.filter.state.BadgeConfig
import app.ui.AdCallbackData
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.android.saitama.domain.configuration.Environment
import model.AdDetail
import tt.ParametersHolder
import wt.Scope

class SaitamaAdDetailFactory(val source: Any?, val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(mode){
            0->{ val adDetail = p1 as AdDetail;  val badgeConfig = p2 as BadgeConfig; NewsApi(adDetail, (source as List<String>?)?.mapNotNull { key->badgeConfig.localize(key)?.lowercase() })}
            1->{
            // Mode 1 needs an Environment source, a Scope and a ParametersHolder.
            SaitamaAdvertisingModule.a(source as Environment, p1 as Scope, p2 as ParametersHolder)
        }
            else->{
            // Modes other than 0 and 1 need an AdHolder source. If its listFragment is null
            // nothing is forwarded, but Unit is still returned.
            val adId = p1 as String
            (source as AdHolder).listFragment?.onAdCallback(adId, p2 as AdCallbackData?)
            Unit
        }
        }
    }
}
