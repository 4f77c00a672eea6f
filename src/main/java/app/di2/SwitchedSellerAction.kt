/*
 * Runs one seller-screen action per call, chosen by i, with k cast to whatever type that branch
 * expects. Some branches return values (a dependency, parsed config content, a column count, a
 * form state, a scope), while the rest perform UI work and return Unit. One branch validates the
 * repeated new password and writes an error code into view-model state with a compare-and-set
 * loop.
 */
package app.di2

import actions.ActionsFragment
import calvovia.ui.CalvoViaFragment
import adlist.ui.AdListFragment
import coches.net.R
import coches.net.detail.screen.ProfessionalSellerScreen
import coches.net.user.ChangePassUserDetailActivity
import com.fenlelia.motor.recommendations.RecommendationsActivity
import config.ConfigSource
import app.home.InfoDialogFragment
import errors.BlankFieldException
import errors.InvalidFormatException
import owners.DependencyOwner
import parsing.ParsedContent
import rapidpay.RapidPayDialog
import scopeowners.ScopeOwner
import scopes.scopeOf
import tracking.SellerContactEvent
import validation.Validation
import validation.mapErrorCode

/**
 * Branches exist for i from 0 to 9; any other value treats k as a ProfessionalSellerScreen, and a
 * wrong k type throws ClassCastException.
 */
class SwitchedSellerAction(@JvmField val k: Any, @JvmField val i: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (i) {
            0 -> {
                (k as RecommendationsActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                // Returns the owner's dependency as-is, with no copy or null check here.
                return (k as DependencyOwner).dependency
            }
            2 -> {
                // The parsed result is built from the config's content on every call.
                return ParsedContent.from((k as ConfigSource).content)
            }
            3 -> {
                // Reads the integer resource at call time, so the value follows the resources of
                // the fragment's current configuration.
                return (k as AdListFragment).resources.getInteger(R.integer.list_column_number)
            }
            4 -> {
                val dialog = k as InfoDialogFragment
                // The confirm callback runs before dismissal, and a null callback is skipped.
                dialog.onConfirmClicked?.invoke()
                dialog.dismiss()
                return Unit
            }
            5 -> {
                return CalvoViaFragment.formStateOf(k as CalvoViaFragment)
            }
            6 -> {
                val dialog = k as RapidPayDialog
                // The order here is reversed: the dialog is dismissed first and the operation runs
                // after.
                dialog.dismiss()
                dialog.operation.invoke()
                return Unit
            }
            7 -> {
                val viewModel = (k as ChangePassUserDetailActivity).viewModel
                val password = viewModel.uiState.value.repeatedNewPassword
                // An empty string gives a blank-field issue and lengths 1–7 give invalid format,
                // while "abcdefgh" (length 8) passes and leaves the state unchanged.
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
                if (!issues.isEmpty()) {
                    // A null mapped code is stored as 0.
                    val integer = mapErrorCode(issues[0])
                    // Retry until the state update is applied atomically
                    do {
                        val state = viewModel.mutableUiState
                        // Read fresh on each attempt, so the copy only changes
                        // repeatNewPasswordErrorCode.
                        val value = state.value
                    } while (!state.compareAndSet(
                            value,
                            value.copy(repeatNewPasswordErrorCode = integer ?: 0)
                        )
                    )
                }
                return Unit
            }
            8 -> {
                (k as ActionsFragment).presenter.onTertiaryAction()
                return Unit
            }
            9 -> {
                val owner = k as ScopeOwner
                // Builds the scope from the owner together with the owner's context.
                return scopeOf(owner, owner.context)
            }
            else -> {
                val presenter = (k as ProfessionalSellerScreen).presenter
                // Without a presenter no SellerContactEvent is dispatched.
                if (presenter != null) {
                    val adId = presenter.adId.toString()
                    presenter.tracker.events.dispatch(SellerContactEvent(adId))
                }
                return Unit
            }
        }
    }
}
