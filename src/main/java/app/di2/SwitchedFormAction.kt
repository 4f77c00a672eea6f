/*
 * Runs one UI action per call, chosen by the integer i fixed at construction, with k cast to
 * whatever type that branch needs. The branches navigate, toggle or read state, forward clicks to
 * presenters, and validate a password field before writing an error code into view-model state.
 * Most branches return Unit, but one returns a Boolean, so callers get Any? and must know which i
 * they built. Nothing is shared between calls except k.
 */
package app.di2

import actions.ActionsFragment
import calvovia.ui.CalvoViaFragment
import ad.analytics.CalvoViaModalConfirmed
import ad.analytics.AdWarningType
import addetail.AdDetailPresenter
import addetail.PriceDropState
import android.content.Intent
import android.net.Uri
import coches.net.PrincipalActivity
import coches.net.detail.screen.ProfessionalSellerScreen
import coches.net.user.ChangePassUserDetailActivity
import com.fenlelia.motor.recommendations.RecommendationsActivity
import deeplinks.MainDeepLink
import app.home.InfoDialogFragment
import errors.BlankFieldException
import errors.InvalidFormatException
import gestures.Orientation
import list.ListState
import state.MutableStateHolder
import tracking.ShowPhoneEvent
import validation.Validation
import validation.mapErrorCode

/**
 * k and i must match: each i casts k to a different type, so a mismatched pair throws
 * ClassCastException on invoke, and any i outside 0–7 lands in the last branch.
 */
class SwitchedFormAction(@JvmField val k: Any, @JvmField val i: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (i) {
            0 -> {
                val holder = (k as RecommendationsActivity).activityHolder
                val activity = holder.activity
                // The intent names PrincipalActivity explicitly, restricts it to a package and
                // carries the main deep link as its data URI, and it starts from the activity held
                // by the holder.
                val intent = Intent(activity, PrincipalActivity::class.java)
                intent.setPackage("motos.net")
                intent.setData(Uri.parse(MainDeepLink.toString()))
                activity.startActivity(intent)
                return Unit
            }
            1 -> {
                // Returns true only for a horizontal layout; every other orientation gives false.
                return (k as ListState).layoutInfo.orientation == Orientation.Horizontal
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = k as MutableStateHolder<Boolean>
                // Writes false every time, whatever the current value is.
                holder.value = false
                return Unit
            }
            3 -> {
                val presenter = k as AdDetailPresenter
                val adId = presenter.adId.toString()
                // Tracking uses the ad id as a string and runs before the view's price-drop state
                // is replaced with Tooltip(false).
                presenter.tracker.track(adId, "Detail Price Drop Ad Favorited")
                presenter.view.showPriceDrop(PriceDropState.Tooltip(false))
                return Unit
            }
            4 -> {
                val dialog = k as InfoDialogFragment
                // The close callback is optional: when it is null nothing runs, but the dialog is
                // still dismissed afterwards.
                dialog.onCloseClick?.invoke()
                dialog.dismiss()
                return Unit
            }
            5 -> {
                val viewModel = (k as CalvoViaFragment).viewModel
                // The modal is closed before CalvoViaModalConfirmed is dispatched, so listeners
                // see it already closed.
                viewModel.closeModal()
                viewModel.events.dispatch(CalvoViaModalConfirmed(AdWarningType.IMAGES_PENDING_UPLOAD))
                return Unit
            }
            6 -> {
                val viewModel = (k as ChangePassUserDetailActivity).viewModel
                val password = viewModel.uiState.value.newPassword

                // Length decides the outcome: 0 characters gives BlankFieldException, 1–7 gives
                // InvalidFormatException and 8 or more gives no issues, so "abc" (length 3) is
                // reported as an invalid format.
                val result = if (password.length == 0) {
                    Validation.Result(
                        listOf(
                            BlankFieldException()
                        )
                    )
                } else if (password.length < 8) {
                    Validation.Result(
                        listOf(
                            InvalidFormatException()
                        )
                    )
                } else {
                    Validation.Result(emptyList())
                }
                val issues = result.issues
                // When there are no issues the state is left untouched; otherwise only the first
                // issue is mapped.
                if (!issues.isEmpty()) {
                    // A null mapping is stored as 0.
                    val integer = mapErrorCode(issues[0])
                    // Retry until the state update is applied atomically
                    do {
                        // The value is re-read on each pass, so the copy keeps any fields another
                        // writer changed before compareAndSet succeeds.
                        val state = viewModel.mutableUiState
                        val value = state.value
                    } while (!state.compareAndSet(
                            value,
                            value.copy(newPasswordErrorCode = integer ?: 0)
                        )
                    )
                }
                return Unit
            }
            7 -> {
                (k as ActionsFragment).presenter.onSecondaryAction()
                return Unit
            }
            else -> {
                val presenter = (k as ProfessionalSellerScreen).presenter
                // A null presenter makes the branch a no-op that still returns Unit.
                if (presenter != null) {
                    // The phone flow is signalled before ShowPhoneEvent is dispatched with the ad
                    // id.
                    presenter.showPhoneFlow.onNext(Unit)
                    val adId = presenter.adId.toString()
                    presenter.tracker.events.dispatch(ShowPhoneEvent(adId))
                }
                return Unit
            }
        }
    }
}
