/*
 * Acts as a two-argument function selected by kind. Kind 0 wraps an ad and stringValue-resolved,
 * lowercased badge keys in an HttpClientFactory. Any other kind resolves its dependencies from a
 * Koin scope and builds SiteServices for the Site held in site.
 */
package app.analytics.leads

import ads.SiteServices
import analytics.FenleliaAnalytics
import auth.session.CategoryStore
import app.filter.state.BadgeConfig
import coches.net.user.detail.repositories.UserRepositoryNew
import com.fenlelia.android.saitama.domain.site.Site
import model.AdDetail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SiteServicesFactory(
    private val kind: Int,
    private val site: Any?,
) : (Any, Any) -> Any? {

    /**
     * Kind 0 treats site as a nullable key list, and the other branch treats it as a Site. The
     * caller must pair kind with the matching value, or the casts throw.
     */
    override fun invoke(first: Any, second: Any): Any? = when (kind) {
        0 -> {
            val adDetail = first as AdDetail
            val badgeConfig = second as BadgeConfig
            val badges = site as List<String>?
            HttpClientFactory(
                adDetail,
                badges?.mapNotNull { badgeConfig.stringValue(it)?.lowercase() },
            )
        }

        else -> {
            val scope = first as Scope
            val parameters = second as ParametersHolder
            // scope.get throws if the scope has no definition for the requested type, so all three
            // dependencies must be registered.
            val analytics = scope.get<FenleliaAnalytics>()
            val userRepository = scope.get<UserRepositoryNew>()
            val categoryStore = scope.get<CategoryStore>()
            SiteServices(
                site as Site,
                analytics,
                userRepository,
                categoryStore,
            )
        }
    }
}
