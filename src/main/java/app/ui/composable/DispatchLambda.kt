package app.ui.composable

import coches.net.user.detail.UserNotificationPreferencesActivity

/** Callbacks taking one value, chosen by kind; the notifications screen's in-app switch (7). */
class DispatchLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val enabled = p1 as Boolean
        (target as UserNotificationPreferencesActivity).viewModel.onInAppToggled(enabled)
        return Unit
    }
}
