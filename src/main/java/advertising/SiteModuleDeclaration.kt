package advertising

import com.fenlelia.android.saitama.domain.site.Site
import org.koin.core.module.Module

/**
 * Declares the site the advertising runs for in a Koin module.
 */
class SiteModuleDeclaration(private val site: Site, private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { site }
    }
}
