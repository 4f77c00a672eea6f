package app.ui.actions2

import com.fenlelia.motor.calvovia.PublishButtonLayout
import app.ads5.AdPricePresenter
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves an [AdPricePresenter] from the view's own scope, or from the root scope when the view has none.
 */
class PublishScopeResolver(
    val view: PublishButtonLayout,
    val provider: DispatchAction
) : () -> AdPricePresenter {
    // region Relations
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): AdPricePresenter = (if (view is KoinScopeComponent) view.scope else view.getKoin().scopeRegistry.rootScope).get(
        AdPricePresenter::class,
        null, provider as () -> ParametersHolder
    )
}
