/*
 * Adapts a no-argument callback to one of two click actions chosen by kind, casting the three
 * constructor values to the types that action needs; a wrong type throws ClassCastException when
 * invoked.
 */
package app.home

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import app.account.compose.FilterValue
import coches.net.detail.screen.TermsFeeScreen
import home.presenters.HomeViewModel
import model.DetailItem

internal class ActionHandler(
    private val owner: Any,
    private val list: Any,
    private val controller: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val selectedFilters = list
        val viewModel = owner
        val navigator = controller
        return when (kind) {
            // Kind 0 applies the filters to the view model, calls k on the controller, then
            // returns Unit; any other kind returns whatever relevantTermsClickEvent returns.
            0 -> {
                (viewModel as HomeViewModel)
                    .applySelectedFilters(selectedFilters as SnapshotStateList<FilterValue>)
                (navigator as NavHostController).k()
                Unit
            }
            else -> {
                TermsFeeScreen.relevantTermsClickEvent(
                    owner as TermsFeeScreen,
                    list as String,
                    controller as DetailItem.TermsFee,
                )
            }
        }
    }
}
