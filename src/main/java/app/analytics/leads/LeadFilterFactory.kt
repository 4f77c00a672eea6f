/*
 * Acts as a two-argument function whose kind picks what to build. Kind 0 makes a LegalDocument
 * from an ad and badge keys. Any other kind hands the Koin scope and parameters to
 * SaitamaAdvertisingModule.H.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.android.saitama.domain.configuration.Environment
import model.AdDetail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LeadFilterFactory(
    private val kind: Int,
    private val target: Any?,
) : (Any, Any) -> Any? {

    /**
     * Arguments are typed Any, so each branch casts them. Passing the wrong types for the chosen
     * kind throws ClassCastException.
     */
    override fun invoke(first: Any, second: Any): Any? = when (kind) {
        0 -> {
            val adDetail = first as AdDetail
            val badgeConfig = second as BadgeConfig
            val badges = target as List<String>?
            LegalDocument(
                adDetail,
                badges?.mapNotNull { badgeConfig.stringValue(it)?.lowercase() },
            )
        }

        else -> {
            val scope = first as Scope
            val parameters = second as ParametersHolder
            // Here target must be an Environment, not a key list.
            SaitamaAdvertisingModule.H(target as Environment, scope, parameters)
        }
    }
}
