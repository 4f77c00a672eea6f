/*
 * Handles one callback argument for a stored target, with the handling picked by kind, and returns
 * either Unit or a new value. Some branches act on screen state: they set accessibility semantics,
 * update a filter and refresh its results, dismiss a fragment or show a message, log an error and
 * navigate, or map a call state to a view event. Kind 2 returns a copied search form with one
 * color removed, and kind 5 returns a chip list chosen by the current ad type. As in the other
 * dispatchers, each branch casts the target and the argument to its own types.
 */
package app.ui.compose

import addetail.AdDetailViewModel
import addetail.ViewStateEvent
import adtypes.AdType
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import home.presenters.ChipViewModel
import app.filter2.ChipItem
import coches.net.filter.FormState
import com.fenlelia.motor.calvovia.R
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import solrenia.ScreenEvent
import app.navigation2.DeepLinks
import app.account.compose.FilterValue
import kotlinx.coroutines.flow.update
import app.lastcall.LastCallState
import logging.DebugLog
import app.filter.state.Action
import app.filter.state.DialogPriority
import app.filter.state.MessageType
import offers.OfferViewModel
import app.detail.ui.CommentRecommendationFragment
import tagged.TaggedValue

/**
 * Handles a single callback argument for [target], with the handling chosen by [kind].
 */
internal class ScreenActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 fills a semantics block: the target string becomes the content
                // description, and the role marks the node as an image.
                val builder = p1 as SemanticsPropertyReceiver
                builder.contentDescription = target as String
                builder.role = Role.Image
                Unit
            }
            1 -> {
                val fieldValue = p1 as FilterValue
                val viewModel = (target as FilterActivity).viewModel
                // The state gets the new minChargers first, so refresh and tracking run after the
                // stored filter changes.
                viewModel.uiState.update { state ->
                    state.copy(filters = state.filters.copy(minChargers = fieldValue))
                }
                viewModel.refreshResults()
                // The change is tracked under the key min_number_connectors with the raw value.
                viewModel.trackFilterChange("min_number_connectors", fieldValue.value)
                Unit
            }
            2 -> {
                val filters = p1 as FormState.SearchForm
                val selectedColor = target as FilterValue
                // Drops the chosen color from the selection: [red, blue] minus blue gives [red],
                // and a null selection stays null.
                val selectedIds = filters.color.selection
                    ?.filterTo(ArrayList()) { it.value != selectedColor.value }

                // Items keep their order; only the matching item is set to unselected.
                val updatedItems = filters.color.items.map {
                    if (it.value == selectedColor.value) it.copy(selected = false) else it
                }

                // The new form is returned and the argument is left as it was.
                filters.copy(
                    color = filters.color.copy(
                        items = updatedItems,
                        selection = selectedIds
                    )
                )
            }
            3 -> {
                val event = p1 as ScreenEvent
                val fragment = target as CommentRecommendationFragment
                // Dismiss is matched by type, while CommentAdded is matched as a single object.
                when (event) {
                    is ScreenEvent.Dismiss -> fragment.dismiss()
                    // A high-priority success message is shown, with its text read from a string
                    // resource.
                    ScreenEvent.CommentAdded -> fragment.eventHandler.handle(
                        Action(
                            type = MessageType.SUCCESS,
                            priority = DialogPriority.HIGH,
                            message = fragment.getString(R.string.message_comment_added),
                        )
                    )
                }
                Unit
            }
            4 -> {
                val throwable = p1 as Throwable
                // The failure is logged, and then the screen still moves on to the my-ads deep
                // link.
                DebugLog.error(throwable, "Error loading instant offer status")
                (target as OfferViewModel).navigator.open(DeepLinks.URI_MY_ADS)
                Unit
            }
            5 -> {
                // The tagged value is only type-checked and is not read.
                p1 as TaggedValue
                // Ordinal 0 gives a list that depends on a feature flag, ordinal 1 gives six fixed
                // chips, and any other ordinal throws.
                val items = when (AdType.current.ordinal) {
                    0 -> {
                        val featureFlag = (target as ChipViewModel).featureFlag
                        // With the flag on, only location, distance and sort are shown; with it
                        // off, seven chips end with those same three.
                        if (featureFlag.provider.isEnabled(featureFlag)) {
                            listOf(
                                ChipItem.Location,
                                ChipItem.Distance,
                                ChipItem.Sort,
                            )
                        } else {
                            listOf(
                                ChipItem.Km,
                                ChipItem.Price,
                                ChipItem.Warranty,
                                ChipItem.Photo,
                                ChipItem.Location,
                                ChipItem.Distance,
                                ChipItem.Sort,
                            )
                        }
                    }
                    1 -> listOf(
                        ChipItem.Brand,
                        ChipItem.Fuel,
                        ChipItem.Year,
                        ChipItem.Gearbox,
                        ChipItem.Color,
                        ChipItem.Seller,
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                // The chosen list is wrapped with null as the second argument.
                TaggedValue.CarPhotoResult(items, null)
            }
            else -> {
                val state = p1 as LastCallState
                // Each of the six call-state types maps to the view event of the same name.
                val viewEvent = when (state) {
                    is LastCallState.LastCallStateLoading -> ViewStateEvent.Loading
                    is LastCallState.LastCallStateEmpty -> ViewStateEvent.Empty
                    is LastCallState.LastCallStateSuccess -> ViewStateEvent.Success
                    is LastCallState.LastCallStateNotFound -> ViewStateEvent.NotFound
                    is LastCallState.LastCallStateUnauthorized -> ViewStateEvent.Unauthorized
                    is LastCallState.LastCallStateError -> ViewStateEvent.Error
                }
                val viewModel = target as AdDetailViewModel
                // Only the event field of the detail state changes.
                viewModel.uiState.update {
                    it.copy(event = viewEvent)
                }
                Unit
            }
        }
    }
}
