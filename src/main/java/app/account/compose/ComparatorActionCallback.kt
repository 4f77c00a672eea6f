/*
 * Dispatches one (Any?) -> Unit callback to an action chosen by kind. owner and payload are fixed
 * at construction, and p comes from the caller at invoke time. Kind 0 reports a tapped marker,
 * kind 1 stores a value list under one search filter, and kind 2 passes the purchase token and a
 * response listener to the client given as p. Any other kind handles a comparator entry tap. Each
 * branch casts owner, payload and p to its own types, so pairing a kind with the wrong objects
 * fails with ClassCastException.
 */
package app.account.compose

import billing.PurchaseResponseListener

import coches.net.comparator.view.ComparatorActivity

import com.fenlelia.motor.calvovia.R
import com.android.billingclient.api.Purchase

import comparator.ComparatorItems
import dialog.ConfirmationDialog
import kotlinx.coroutines.flow.update
import purchase.PurchaseHandler
import search.FilterContent
import search.FilterKey
import search.SearchViewModel

class ComparatorActionCallback(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // Selecting the first or last entry clears the selection
                val map = owner as List<MapViewModel>
                val marker = p as MapViewModel

                // Matching uses equals. In a list [A, B, C], tapping B reports B, while tapping A
                // or C reports null. An empty list makes first() throw NoSuchElementException.
                if (map.first() == marker || map.last() == marker) {
                    (payload as (MapViewModel?) -> Unit).invoke(null)
                } else {
                    (payload as (MapViewModel?) -> Unit).invoke(marker)
                }
            }
            1 -> {
                val searchViewModel = owner as SearchViewModel
                val priceNotAvailable = p as List<*>
                val filter = payload as FilterKey

                // Copies the map so other filters survive and only this key is added or replaced.
                // update reruns the lambda if the state changed in the meantime.
                searchViewModel.state.update {
                    it.copy(
                        content = it.content.toMutableMap()
                            .apply { put(filter, FilterContent.Values(priceNotAvailable)) }
                            .toMap()
                    )
                }
            }
            2 -> {
                val client = p as ui.a_2
                // Throws before anything reaches the client when the purchase has no token.
                val purchaseToken = (owner as Purchase).purchaseToken
                    ?: throw IllegalArgumentException("Purchase token must be set")

                client.a(
                    I4.f_2(7).also { it.b = purchaseToken },
                    PurchaseResponseListener(payload as PurchaseHandler.Callback)
                )
            }
            else -> {
                val item = owner as ComparatorItems.Entry
                val position = p as Int
                val activity = payload as ComparatorActivity

                // Removable entries ask for confirmation first, and clearComparatorItems runs only
                // from the positive button. Other entries just select the column at the tapped
                // position.
                if (item.removable) {
                    ConfirmationDialog().apply {
                        setTitle(activity.getString(R.string.comparator_dialog_remove_ad_title))
                        setDescription(activity.getString(R.string.comparator_dialog_remove_ad_description))
                        setPositiveButtonText(activity.getString(R.string.comparator_dialog_remove_ad_positive))
                        onConfirm = { activity.viewModel.clearComparatorItems() }
                        setNegativeButtonText(activity.getString(R.string.comparator_dialog_remove_ad_negative))
                    }.show(activity.supportFragmentManager, "tag: cleanDialog")
                } else {
                    activity.viewModel.comparator.columns.selection.select(position)
                }
            }
        }
    }
}
