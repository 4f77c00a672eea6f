package app.di5

import app.di.definitions.ActivityViewModelDefinitions
import app.di2.ActivityRepositoryDefinitions
import app.form.model.SearchFilter
import app.form.model.RangeFilter
import app.ui.activities.ActivityRepository
import app.ui.activities.ActivityViewModel
import coches.net.filter.FormState
import kotlin.reflect.KClass
import org.koin.dsl.ScopeDSL
import org.koin.core.qualifier.StringQualifier
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.ext.getFullName
import app.di3.DefinitionsBlockD

/**
 * This uses the same single-function scheme as AppModuleInitializer. The variant fixes the branch,
 * and a null or wrongly typed argument makes its cast throw.
 */
@OptIn(KoinInternalApi::class)
class ActivityModuleInitializer(val variant: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val filter = o as SearchFilter
                // Only the price maximum changes, to 5000; every other filter field keeps its value.
                return filter.copy(price = (filter.price ?: RangeFilter()).copy(max = 5000))
            }
            1 -> {
                val state = o as FormState
                // Only searchEventPending is cleared. Every other state field carries over.
                return state.copy(searchEventPending = false)
            }
            2 -> {
                // Registers the activity scope's factory definitions
                val scope = o as ScopeDSL
                val factoryKind = Kind.Factory
                val noSecondaryTypes = emptyList<KClass<*>>()
                // Both entries are keyed on scope.scopeQualifier with a null qualifier and Factory kind, and
                // they are added through scope.module.
                val scopeQualifier: StringQualifier = scope.scopeQualifier

                val viewModelFactory = FactoryInstanceFactory(
                    BeanDefinition(scopeQualifier, ActivityViewModel::class, null, DefinitionsBlockD(4), factoryKind, noSecondaryTypes)
                )
                scope.module.indexPrimaryType(viewModelFactory)

                val repositoryFactory = FactoryInstanceFactory(
                    BeanDefinition(scopeQualifier, ActivityRepository::class, null, ActivityRepositoryDefinitions(5), factoryKind, noSecondaryTypes)
                )
                scope.module.indexPrimaryType(repositoryFactory)
                return Unit
            }
            // Int negation wraps, so Int.MIN_VALUE negates to itself.
            3 -> return -(o as Int)
            else -> {
                // Every variant other than 0 to 3 ends here. For example, a non-KClass argument to
                // variant 9 makes this cast throw.
                val type = o as KClass<*>
                return type.getFullName()
            }
        }
    }
}
