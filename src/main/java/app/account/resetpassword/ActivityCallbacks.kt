package app.account.resetpassword

import coches.net.user.detail.UserNotificationPreferencesActivity

/** Callbacks taking one value, chosen by kind; the notifications screen's email switch (7). */
class ActivityCallbacks(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val enabled = p1 as Boolean
        (target as UserNotificationPreferencesActivity).viewModel.onEmailToggled(enabled)
        return Unit
    }
}
