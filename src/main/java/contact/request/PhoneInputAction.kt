/*
 * Handles a submitted number: hides the keyboard, then sends the phone only if validation reports
 * no errors.
 */
package contact.request

import app.account.compose.ValidatedActionLambda
import util.KeyboardUtils

class PhoneInputAction(val it : ContactPhoneDialogFragment) : Function1<String, Unit> {
    override fun invoke(phone : String) {
        KeyboardUtils.hide(it)
        if (ValidatedActionLambda.validate(phone).errors.isEmpty()) {
            val skip = it.skipNotNow
            // Tracking the send is skipped in skip-not-now mode.
            if (!skip) {
                it.viewModel.trackSend()
            }
            it.viewModel.sendPhone(phone)
        } else {
            // A rejected number only hides the spinner; nothing is sent.
            it.dismissLoading()
        }
    }
}
