/*
 * Picks one of several unrelated behaviours by its integer selector, casting the input to whatever
 * each branch expects, so an argument of the wrong type throws ClassCastException. Branches read a
 * MapViewModel's value, register conversation bindings into a Koin scope, or return altered
 * SearchFilter copies that leave the original unchanged.
 */
package app.analytics.station

import app.account.compose.MapViewModel
import app.form.model.RangeFilter
import app.form.model.SearchFilter
import chat.ConversationRepository
import conversations.ConversationProvider
import org.koin.dsl.ScopeDSL

class FilterReducerFunction(
    @JvmField val selector: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (selector) {
        0 -> {
            (p1 as MapViewModel).value
        }
        1 -> {
            with(p1 as ScopeDSL) {
                scoped {
                    ConversationRepository(
                        client = get(),
                    )
                }
                // factory builds a new ConversationProvider on every lookup, whereas scoped above
                // keeps one repository per scope instance.
                factory {
                    ConversationProvider(
                        repo = get(),
                        backgroundScope = get(),
                        coroutineContextProvider = get(),
                        coroutineScope = get(),
                    )
                }
            }
            Unit
        }
        2 -> {
            (p1 as SearchFilter).copy(categories = listOf("4", "5"))
        }
        3 -> {
            (p1 as String).run {
                Unit
            }
        }
        else -> {
            (p1 as SearchFilter).copy(mileage = RangeFilter.EMPTY)
        }
    }
}
