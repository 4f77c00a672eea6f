/*
 * Dispatches an untyped input to one of six handlers picked by index. Each handler casts the
 * captured target and the input to the types it expects, so a mismatched index, target or input
 * throws ClassCastException. The cases push a search form into the filter view model, turn a
 * comment result into a tracked event and a UI status, wrap a list in a success value, forward a
 * boolean to a callback, recover from an extra-ad purchase error by opening a deep link, and
 * toggle an ad's favorite state.
 */
package app.filter.actions

import android.content.Intent
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState
import coches.net.savedsearches.views.SavedSearchesFragment
import commentresults.CommentResult
import comments.CommentStatus
import comments.CommentViewModel
import comments.fieldErrorMessages
import ad.analytics.ErrorFieldsEvent
import extraad.ExtraAdDeepLink
import contact.AdFavoriteState
import kotlinx.coroutines.flow.update
import logging.DebugLog
import app.purchase.BuyExtraAdPresenter
import tagged.TaggedValue

// Runs one of several callbacks, chosen by [index], on the captured [target].
class FilterCallbacks(val target: Any?, val index: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val target = this.target
        return when (index) {
            // Case 0 replaces the form held by the activity's view model with the given
            // SearchForm.
            0 -> {
                val state = input as FormState.SearchForm
                (target as ComposeFilterActivity).viewModel.updateForm(state)
                Unit
            }
            1 -> {
                val result = input as CommentResult
                val viewModel = target as CommentViewModel
                val uiState = viewModel.uiState
                val tracker = viewModel.tracker
                // Each branch tracks an ErrorFieldsEvent before it sets the status; NetworkError
                // and ServiceUnavailable both end in CommentStatus.Error and differ only in the
                // tracked type.
                when (result) {
                    CommentResult.CommentNotAvailable -> {
                        tracker.track(ErrorFieldsEvent(ErrorFieldsEvent.Type.COMMENT_NOT_AVAILABLE, emptyList()))
                        uiState.update { it.copy(status = CommentStatus.Unavailable) }
                    }
                    is CommentResult.InvalidFields -> {
                        val resources = viewModel.resources
                        tracker.track(
                            ErrorFieldsEvent(
                                ErrorFieldsEvent.Type.ERROR_FIELDS,
                                fieldErrorMessages(result.errors, resources)
                            )
                        )
                        // The status carries the same field messages that were just tracked, built
                        // from the same errors and resources.
                        uiState.update {
                            it.copy(status = CommentStatus.FieldErrors(fieldErrorMessages(result.errors, resources)))
                        }
                    }
                    CommentResult.NetworkError -> {
                        tracker.track(ErrorFieldsEvent(ErrorFieldsEvent.Type.NETWORK, emptyList()))
                        uiState.update { it.copy(status = CommentStatus.Error) }
                    }
                    CommentResult.ServiceUnavailable -> {
                        tracker.track(ErrorFieldsEvent(ErrorFieldsEvent.Type.SERVICE_UNAVAILABLE, emptyList()))
                        uiState.update { it.copy(status = CommentStatus.Error) }
                    }
                }
            }
            2 -> {
                // The input is only type-checked and then dropped; the result wraps the captured
                // target list, with null as the second argument.
                input as TaggedValue<*>
                TaggedValue.Success(target as List<*>, null)
            }
            3 -> {
                // The cast to (Boolean) -> Unit is unchecked, so a target taking another parameter
                // type fails only when it is invoked.
                val flag = input as Boolean
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Boolean) -> Unit
                callback.invoke(flag)
                Unit
            }
            4 -> {
                val error = input as Throwable
                // The error is logged first, then the loading view is hidden if the presenter
                // still has one, and only then is the extra-ad deep link opened.
                DebugLog.error(error, "Purchase Extra Ad Error")
                val presenter = target as BuyExtraAdPresenter
                presenter.view?.hideLoading()
                val navigator = presenter.navigator
                val intent = Intent("android.intent.action.VIEW", ExtraAdDeepLink.uri)
                val activity = navigator.activity
                // Setting the package limits the VIEW intent to the running app, so the deep link
                // is handled there.
                intent.setPackage(activity.packageName)
                activity.startActivity(intent)
                Unit
            }
            else -> {
                // Any index above 4 takes the input as an ad id and sends a Toggled state, built
                // from that ad's current favorite status, to the favorite delegate.
                val adId = input as String
                val viewModel = (target as SavedSearchesFragment).viewModel
                val favoriteState = AdFavoriteState.Toggled(viewModel.favoriteStatus(adId))
                viewModel.favoriteDelegate.onFavoriteClick(favoriteState, adId)
                Unit
            }
        }
    }
}
