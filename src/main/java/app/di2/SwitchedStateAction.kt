@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import coches.net.filter.FormState
import motor.theme.AppColors
import com.fenlelia.motor.recommendations.RecommendationsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind as BeanKind
import org.koin.core.definition.KoinDefinition as BeanRegistration
import org.koin.core.module.Module as KoinModule
import drawing.DrawingScope
import org.koin.core.instance.FactoryInstanceFactory as FactoryDefinition
import org.koin.androidx.scope.dsl.activityScope
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi
import tagged.TaggedValue
import salesquota.SalesQuotaForm
import salesquota.SalesQuotaRange
import app.filter.compose.SellerFilterState

/**
 * The input arrives as the argument and each branch casts it to its own type. Branches 1 and 3
 * ignore it.
 */
@OptIn(KoinInternalApi::class)
class SwitchedStateAction(@JvmField val i: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (i) {
            0 -> {
                val koinModule = obj as KoinModule
                val definition = DependencyModules.RecommendationsViewModelDefinition()
                val beanDefinition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    RecommendationsViewModel::class,
                    null,
                    definition,
                    BeanKind.Factory,
                    emptyList()
                )
                val factoryDefinition = FactoryDefinition(beanDefinition)
                koinModule.indexPrimaryType(factoryDefinition)
                BeanRegistration(koinModule, factoryDefinition)
                // The activity scope definitions from ModuleConfigBlock(0) are added to the same
                // module after this factory.
                @Suppress("UNCHECKED_CAST")
                koinModule.activityScope(ModuleConfigBlock(0) as ScopeDSL.() -> Unit)
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                val filterState = obj as FormState.SearchForm
                val enabled = filterState.seller.onlyGoodRatings
                // Only enabled carries over. The first SellerFilterState field is reset to null.
                return filterState.copy(seller = SellerFilterState(null, enabled))
            }
            3 -> {
                // This returns the same fixed error whatever the input.
                return TaggedValue.Error("Error loading data")
            }
            4 -> {
                val form = obj as SalesQuotaForm
                // Every other form field is kept, and only the range resets to DEFAULT.
                return form.copy(salesQuotaRange = SalesQuotaRange.DEFAULT)
            }
            else -> {
                val scope = obj as DrawingScope
                scope.drawCircle(AppColors.highlight, 28.0f)
                return Unit
            }
        }
    }
}
