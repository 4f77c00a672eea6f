/*
 * Chooses by mode between two paths: building a DetailKeywordsTarget from an ad with localized,
 * lowercased keywords, or delegating to SaitamaAdvertisingModule.A.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.android.saitama.domain.configuration.Environment
import model.AdDetail
import tt.ParametersHolder
import wt.Scope

class SaitamaDetailFactory(val source: Any?, val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(mode){
            0->{ val adDetail = p1 as AdDetail;  val badgeConfig = p2 as BadgeConfig; DetailKeywordsTarget(adDetail, (source as List<String>?)?.mapNotNull { key->badgeConfig.localize(key)?.lowercase() })}
            else->{
            // Every non-zero mode lands here, so source must be an Environment and the two
            // arguments a Scope and a ParametersHolder.
            SaitamaAdvertisingModule.A(source as Environment, p1 as Scope, p2 as ParametersHolder)
        }
        }
    }
}
