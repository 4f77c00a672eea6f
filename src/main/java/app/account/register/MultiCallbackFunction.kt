/*
 * Dispatches one of twelve callbacks on kind against the object captured in target, and kinds
 * above 10 open the comparator comments sheet. The branches cover registration completion,
 * presenter views, Koin and Braze setup, and profile and password state. Each one casts the input
 * and target to its own types, so a mismatch throws ClassCastException. Every branch returns Unit,
 * so this function is used only for its side effects.
 */
package app.account.register

import account.ProfileState
import account.ProfileViewModel

import analytics.AnalyticsScreen

import android.app.Application
import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.viewModelScope

import coches.net.adDetail.report.ReportOptionActivity
import coches.net.comparator.view.ComparatorActivity
import coches.net.user.ChangePassUserDetailActivity

import com.fenlelia.motor.recommendations.AdSelectedJob
import com.fenlelia.motor.recommendations.RecommendationsActivity
import com.braze.Braze
import com.braze.IBrazeDeeplinkHandler
import com.braze.ui.BrazeDeeplinkHandler
import com.google.android.material.bottomsheet.BottomSheetDialog

import commentsapi.CommentsPresenter
import commentsapi.CommentsPage

import common.InAppImageLoader
import com.welrorel.protection.functional.Maybe

import credentials.SaveResult

import databinding.ScreenComparatorCommentsBottomSheetBinding

import deeplink.NotificationDeeplinkHandler

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import listing.ListingContract
import listing.ListingPresenter

import marketing.EndpointProvider

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind

import profile.EditCancelled

import app.ui.callbacks.ReportOption

import selection.SelectionConfirmed

import selector.SelectorContract
import selector.SelectorPresenter

/**
 * Groups several single-argument callbacks; [kind] selects which one runs against [target].
 */
class MultiCallbackFunction(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val result = input as SaveResult
                val viewModel = target as RegisterViewModel
                // On a failed save the status goes to ResolveCredentialsJob first; in every case
                // the complete and close jobs are then launched, the same as the success path in
                // MultiActionFunction kind 0.
                if (result is SaveResult.Failure) {
                    val status = result.status
                    viewModel.viewModelScope.launch(block = ResolveCredentialsJob(viewModel, status, null))
                }
                viewModel.viewModelScope.launch(block = CompleteRegisterJob(viewModel, null))
                viewModel.viewModelScope.launch(block = CloseRegisterJob(viewModel, null))
                Unit
            }
            1 -> {
                val adId = input as String
                val viewModel = (target as RecommendationsActivity).viewModel
                // Selection handling runs as a coroutine in the recommendations view model scope
                // rather than on the caller.
                viewModel.viewModelScope.launch(block = AdSelectedJob(viewModel, adId, null))
                Unit
            }
            2 -> {
                input as Throwable
                val view = Maybe.ofNullable((target as ListingPresenter).view)
                if (view.isPresent()) {
                    view.get() as ListingContract.View
                }
                Unit
            }
            3 -> {
                val option = input as ReportOption
                val viewModel = (target as ReportOptionActivity).viewModel
                viewModel.onReportSelected(option)
                Unit
            }
            4 -> {
                input as SelectionConfirmed
                // When the presenter has no view, the confirmation is dropped.
                val view = Maybe.ofNullable((target as SelectorPresenter).view).orNull() as SelectorContract.View?
                if (view != null) {
                    view.setConfirmed(true)
                }
                Unit
            }
            5 -> {
                val module = input as Module
                val context = target as Context
                // An Application is registered as a singleton under both Application and Context,
                // so either type resolves from this module. Any other context is registered only
                // as Context.
                if (context is Application) {
                    module.single<Application> { context } bind Context::class
                } else {
                    module.single<Context> { context }
                }
                Unit
            }
            6 -> {
                val password = input as String
                val viewModel = (target as ChangePassUserDetailActivity).viewModel
                // Each new password value also resets currentPasswordError to 0.
                viewModel.state.update { it.copy(currentPassword = password, currentPasswordError = 0) }
                Unit
            }
            7 -> {
                val (comments, page) = input as Pair<List<*>, CommentsPage>
                val presenter = target as CommentsPresenter
                // An empty page shows the empty state and skips tracking, so no comments with
                // hasMore true calls showEmpty(true). A non-empty page is tracked as the comments
                // screen, and hasMore decides whether the load-more control is shown or hidden.
                if (comments.isEmpty()) {
                    presenter.view.showEmpty(page.hasMore)
                } else {
                    presenter.tracker.track(AnalyticsScreen.COMMENTS)
                    val view = presenter.view
                    view.showComments(comments)
                    if (page.hasMore) {
                        view.showLoadMore()
                    } else {
                        view.hideLoadMore()
                    }
                }
                Unit
            }
            8 -> {
                val checked = input as Boolean
                (target as Function1<Boolean, *>).invoke(checked)
                Unit
            }
            9 -> {
                val braze = input as Braze
                Braze.setEndpointProvider(EndpointProvider())
                val scope = target as Scope
                // The handler is resolved from the captured Koin scope, and the cast throws if the
                // registered NotificationDeeplinkHandler is not an IBrazeDeeplinkHandler.
                BrazeDeeplinkHandler.setBrazeDeeplinkHandler(
                    scope.get<NotificationDeeplinkHandler>() as IBrazeDeeplinkHandler
                )
                braze.imageLoader = InAppImageLoader()
                Unit
            }
            10 -> {
                input as EditCancelled
                val viewModel = target as ProfileViewModel
                // Unlike the save path in MultiActionFunction kind 6, no update job is launched
                // here.
                viewModel.state.update { ProfileState.Closed }
                Unit
            }
            else -> {
                val text = input as String
                val activity = target as ComparatorActivity
                // Each call inflates a new binding and creates a new bottom sheet, so repeated
                // calls open separate dialogs.
                val binding = ScreenComparatorCommentsBottomSheetBinding.inflate(LayoutInflater.from(activity))
                binding.textComments.text = text
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(binding.root)
                dialog.show()
                Unit
            }
        }
    }
}
