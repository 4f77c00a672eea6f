/*
 * Turns an id into one of six one-argument callbacks, used as Koin module and scope DSL blocks or
 * as small value transforms. Ids 0 and 2 register definitions built by FactoryDefinitions with ids
 * 0 and 8. Ids 3 and 4 transform their input, and the rest only cast the argument and return Unit.
 */
package app.di.modules

import layout.Placement
import listing.ListingState
import listing.LoadStatus
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import model.SellerType
import terms.TermsItem
import app.webview.WebViewViewModel

/**
 * Single-argument callbacks shared by several modules; [id] selects which one runs.
 */
class ModuleDefinitions(val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val module = value as Module
                // The unchecked cast lets the generic FactoryDefinitions pass as a typed
                // Definition, so a wrong id fails only when Koin runs the definition.
                module.viewModel(definition = FactoryDefinitions(0) as Definition<WebViewViewModel>)
                return Unit
            }
            1 -> {
                value as Placement.Scope
                return Unit
            }
            2 -> {
                val scopeDsl = value as ScopeDSL
                scopeDsl.scoped(definition = FactoryDefinitions(8) as Definition<ActivityNavigator>)
                return Unit
            }
            3 -> {
                val sellerType = value as SellerType
                return listOf(sellerType)
            }
            4 -> {
                val state = value as ListingState
                // copy changes only status and keeps every other field of the state.
                return state.copy(status = LoadStatus.LOADED)
            }
            else -> {
                value as TermsItem
                return Unit
            }
        }
    }
}
