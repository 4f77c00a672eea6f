/*
 * Runs one page-level action per call, chosen by i, with k cast from w_2 to the concrete type each
 * branch needs. Branches handle back navigation, build injection parameters from a fragment
 * argument, validate the current password into view-model state, forward a primary action, and
 * request a seller's phone number. Only the parameters branch returns something other than Unit.
 */
package app.di2

import actions.ActionsFragment
import calvovia.StringArgumentFragment
import androidx.lifecycle.w_2
import coches.net.detail.screen.ProfessionalSellerScreen
import coches.net.user.ChangePassUserDetailActivity
import com.fenlelia.motor.recommendations.RecommendationsActivity
import ad.detail.ui.ErrorLogConsumer
import ad.detail.ui.PhoneCallConsumer
import disposables.addTo
import errors.BlankFieldException
import errors.InvalidFormatException
import parameters.parametersOf
import phone.ContactSource
import validation.Validation
import validation.mapErrorCode

/**
 * Every i from 0 to 3 has its own branch; any other value treats k as a ProfessionalSellerScreen.
 */
class SwitchedPageAction(@JvmField val k: w_2, @JvmField val i: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (i) {
            0 -> {
                (k as RecommendationsActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                // Returns the fragment's argument wrapped as parameters.
                return parametersOf((k as StringArgumentFragment).argument)
            }
            2 -> {
                val viewModel = (k as ChangePassUserDetailActivity).viewModel
                val password = viewModel.uiState.value.currentPassword
                // Same rule as the other password fields: empty means blank, under 8 characters
                // means invalid format, and 8 or more passes.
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
                    // Only the first issue is mapped, and a null code is written as 0.
                    val integer = mapErrorCode(issues[0])
                    // Retry until the state update is applied atomically
                    do {
                        val state = viewModel.mutableUiState
                        // The value is re-read on each retry, so the copy only changes
                        // currentPasswordErrorCode on the latest state.
                        val value = state.value
                    } while (!state.compareAndSet(
                            value,
                            value.copy(currentPasswordErrorCode = integer ?: 0)
                        )
                    )
                }
                return Unit
            }
            3 -> {
                (k as ActionsFragment).presenter.onPrimaryAction()
                return Unit
            }
            else -> {
                val presenter = (k as ProfessionalSellerScreen).presenter
                // With no presenter no request is made.
                if (presenter != null) {
                    val adId = presenter.adId.toString()
                    // Requests the number for the Detail source, observes it on the presenter's
                    // scheduler, and sends results to PhoneCallConsumer and errors to
                    // ErrorLogConsumer.
                    val disposable = presenter.phoneManager
                        .getPhoneNumber(ContactSource.Detail, adId)
                        .observeOn(presenter.scheduler)
                        .subscribe(PhoneCallConsumer(presenter), ErrorLogConsumer)
                    // The subscription goes into the presenter's disposables instead of being
                    // discarded.
                    disposable.addTo(presenter.disposables)
                }
                return Unit
            }
        }
    }
}
