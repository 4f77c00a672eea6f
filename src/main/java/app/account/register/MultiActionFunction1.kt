/*
 * Dispatches a one-argument callback by its kind code, casting the shared target and, where used,
 * the argument p1 to the types that branch expects. Branches open a partner app from a chosen last
 * search, reset reservation state, describe a serialized result's fields, forward to wrapped
 * lambdas, mark a stations list as failed, or store text in Compose state. Kinds 1, 2 and 5 ignore
 * p1.
 */
package app.account.register

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.runtime.MutableState
import adlist.ui.ComposeFilterFragment
import app.analytics.station.SearchResultStationPopupEvent
import app.filter2.LastSearchesItem
import app.navigation2.DeepLinks
import app.reservation.GoToRapidPayState
import app.reservation.GoToRapidPayViewModel
import app.serialization.CancelCallbackSerializer
import app.serialization.FailureSerializer
import app.serialization.ResultSerializer
import station.StationType
import app.stations.StationsListViewModel
import app.stations.StationsScreenState
import app.tracking.events.PageType
import app.tracking.events.PartnerAppLinkClicked
import kotlinx.coroutines.flow.update
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Each kind selects one of several one-argument callbacks sharing this class.
class MultiActionFunction1(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            4 -> {
                val item = p1 as LastSearchesItem
                val fragment = target as ComposeFilterFragment
                val viewModel = fragment.viewModel
                viewModel.onLastSearchSelected(item.filter, item.section)
                viewModel.tracker.eventTracker.track(PartnerAppLinkClicked)
                // The launch targets a single package; if no activity can handle it,
                // ActivityNotFoundException is swallowed, and the selection and tracking above
                // have already happened.
                try {
                    fragment.requireActivity().startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            DeepLinks.partnerApp
                        ).setPackage("bikes.example")
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
            5 -> {
                val viewModel = target as GoToRapidPayViewModel
                // Resets to Idle whatever the current state is.
                viewModel.state.update {
                    GoToRapidPayState.Idle
                }
            }
            3 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = target as ResultSerializer
                // Elements are indexed in the order added, so cancelCallback, failure and success
                // get indices 0, 1 and 2; reordering these calls changes them.
                builder.element("cancelCallback", CancelCallbackSerializer.descriptor)
                builder.element("failure", FailureSerializer.descriptor)
                builder.element("success", serializer.successSerializer.descriptor)
            }
            1 -> {
                val callback = target as () -> Unit
                callback()
            }
            0 -> {
                val str = p1 as String
                val callback = this.target as (String) -> Unit
                callback(str)
            }
            2 -> {
                val viewModel = target as StationsListViewModel
                viewModel.uiState.update {
                    it.copy(screenState = StationsScreenState.Error)
                }
                // valueOf needs stationType to match a StationType constant name exactly;
                // otherwise it throws IllegalArgumentException after the Error state is already
                // set, and nothing is tracked.
                val stationsResultsEvent =
                    SearchResultStationPopupEvent(
                        StationType.valueOf(viewModel.searchParams.stationType),
                        PageType.LIST,
                    )
                viewModel.eventTracker.track(stationsResultsEvent)
            }
            else -> {
                // Any kind outside 0 to 5 lands here, so p1 must be a String.
                val text = p1 as String
                val state = target as MutableState<String>
                state.value = text
            }
        }
    }
}
