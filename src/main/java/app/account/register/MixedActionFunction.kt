/*
 * Turns four unrelated one-argument callbacks into one function object: the constructor fixes
 * kind, a receiver in target and a second value in argument, and invoke casts all three to the
 * types that kind needs. Any kind other than 0, 1 or 2 reaches the focus branch, and a wrong input
 * or captured type throws ClassCastException at the first cast.
 */
package app.account.register

import actionmodel.AdAction

import adactions.AdActionsHandler

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.flow.update

import mapping.UserAttributesMapper

import register.RegisterSuccess

import app.account.model.RegisterData as RegisterForm

import tagged.TaggedValue as Resource

import sections.AdsSection

import settings.DisplaySettings

import signup.SignUpEvent

/**
 * Groups several single-argument callbacks with two captured values; [kind] selects which one runs.
 */
class MixedActionFunction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val user = (input as RegisterSuccess).user
                val viewModel = target as RegisterViewModel
                // Status becomes Completed first; saveCredentials only launches a coroutine, so
                // the analytics calls below run without waiting for the save.
                viewModel.state.update { it.copy(status = RegisterStatus.Completed) }
                val form = argument as RegisterForm
                viewModel.saveCredentials(user, form)
                val optIn = form.optIn
                val tracker = viewModel.accountsTracker
                val userId = user.id.toString()
                val attributes = UserAttributesMapper.map(user)
                val analytics = tracker.tracker
                analytics.setProfile(userId, attributes)
                analytics.dispatch(SignUpEvent(optIn, ""))
                Unit
            }
            1 -> {
                val action = input as AdAction
                (target as AdActionsHandler).onAction(false, action, argument as String)
                Unit
            }
            2 -> {
                input as Resource<*>
                val enabled = (argument as DisplaySettings).enabled
                val ads = target as List<*>
                val section = AdsSection(ads, enabled)
                // The input resource is only type-checked, and this branch always returns a new
                // Success holding the ads and the enabled flag.
                Resource.Success<AdsSection>(section, null)
            }
            else -> {
                val focusState = input as FocusState
                // The text reaches the callback only when focus is lost, not when it is gained.
                if (!focusState.isFocused) {
                    val text = (argument as MutableState<*>).value as String
                    (target as Function1<String, *>).invoke(text)
                }
                Unit
            }
        }
    }
}
