/*
 * Acts as a one-argument function whose behaviour is chosen by i, casting obj per branch. One
 * branch registers a factory bean definition for RecommendationsViewModel in a Koin module and
 * then registers more definitions. The other branches update filter or form state through copies,
 * return fixed values, or draw into a scope.
 */
package app.di2

import coches.net.filter.FilterState
import motor.theme.AppColors
import com.fenlelia.motor.recommendations.RecommendationsViewModel
import definitions.BeanDefinition
import definitions.BeanKind
import definitions.BeanRegistration
import dimodule.KoinModule
import drawing.DrawingScope
import instances.FactoryDefinition
import modules.registerDefinitions
import registry.ScopeRegistry
import tagged.TaggedValue
import salesquota.SalesQuotaForm
import salesquota.SalesQuotaRange
import app.filter.compose.SellerFilterState

/**
 * No receiver is stored; each call works only on the obj it is given.
 */
class SwitchedStateAction(@JvmField val i: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (i) {
            0 -> {
                val koinModule = obj as KoinModule
                val definition = RecommendationsViewModelDefinition()
                // The definition sits in the root scope, is keyed by the RecommendationsViewModel
                // class and is of Factory kind with an empty list as its last argument.
                val beanDefinition = BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    RecommendationsViewModel::class,
                    null,
                    definition,
                    BeanKind.Factory,
                    emptyList()
                )
                val factoryDefinition = FactoryDefinition(beanDefinition, 0)
                // The factory is registered in the module before the further definitions from
                // SwitchedDefinitionAction(0) are added.
                koinModule.register(factoryDefinition)
                BeanRegistration(koinModule, factoryDefinition)
                registerDefinitions(koinModule, SwitchedDefinitionAction(0))
                return Unit
            }
            1 -> {
                // Ignores obj.
                return Unit
            }
            2 -> {
                val filterState = obj as FilterState.SearchForm
                val enabled = filterState.csState.enabled
                // Only the enabled flag survives: enabled = true becomes SellerFilterState(null,
                // true), and the rest of the form is copied unchanged.
                return filterState.copy(csState = SellerFilterState(null, enabled))
            }
            3 -> {
                // Returns a tagged error value instead of throwing.
                return TaggedValue.Error("Error loading data")
            }
            4 -> {
                val form = obj as SalesQuotaForm
                // Resets only the range to DEFAULT and keeps every other form field.
                return form.copy(salesQuotaRange = SalesQuotaRange.DEFAULT)
            }
            else -> {
                val scope = obj as DrawingScope
                // Draws a circle in the highlight colour with 28.0f as its size argument.
                scope.drawCircle(AppColors.highlight, 28.0f)
                return Unit
            }
        }
    }
}
