/*
 * Runs one of several actions chosen by the constructor's number. Some actions register
 * definitions into a Koin ScopeDSL or Module passed as the argument and return Unit. Others return
 * a new value derived from the argument. The argument must have the exact type a branch casts to,
 * or a ClassCastException is thrown. The registering branches pass further number-selected
 * function objects, cast to Definition, as the builders for each type.
 */
package app.di.definitions

import Et.E_2
import contact.ContactEventHandler
import definitions.DictionaryDefinitions
import formfields.api.DictionaryApi
import formfields.api.FieldDataService
import app.account.compose.FilterValue
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import results.ResultState
import savedsearch.SavedSearchActions
import app.form.model.SearchFilter
import app.filter.ui3.VehicleField

class ModuleBootstrap(val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val scopeDsl = p1 as ScopeDSL
            // Inside a scope, factory gives a new instance on each lookup within that scope.
            scopeDsl.factory<SavedSearchActions>(definition = ScopeDefinitions(0) as Definition<SavedSearchActions>)
            scopeDsl.factory<ContactEventHandler>(definition = ProviderDefinitions(0) as Definition<ContactEventHandler>)
            Unit
        }
        1 -> {
            // The argument is ignored, and the same status is returned on every call.
            ResultState.Status.Success
        }
        2 -> {
            val filter = p1 as SearchFilter
            // copy leaves the input unchanged and keeps every other price bound. For example, a
            // min of 500 and a max of 30000 become a min of 500 and a max of 10000.
            filter.copy(priceRange = filter.priceRange.copy(max = 10000))
        }
        3 -> {
            val module = p1 as Module
            // This definition is registered under the "APIDictionaries" qualifier, so a lookup of
            // E_2 must use the same name.
            module.single<E_2>(named("APIDictionaries"), definition = ScopeDefinitions(2) as Definition<E_2>)
            module.single<FieldDataService>(definition = ProviderDefinitions(2) as Definition<FieldDataService>)
            module.single<DictionaryApi>(definition = DictionaryDefinitions(1) as Definition<DictionaryApi>)
            Unit
        }
        4 -> {
            (p1 as FilterValue).value
        }
        else -> {
            val field = p1 as VehicleField
            // The returned field holds a new brand copy with the same values, so it does not share
            // that brand object with the input.
            field.copy(brand = field.brand.copy())
        }
    }
}
