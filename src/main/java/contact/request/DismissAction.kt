/*
 * On "not now", hides the keyboard, reports finishing with true, then dismisses the dialog or
 * finishes the activity.
 */
package contact.request

import util.KeyboardUtils

class DismissAction(val it : ContactPhoneDialogFragment) : Function0<Unit> {
    override fun invoke() {
        KeyboardUtils.hide(it)
        it.viewModel.onFinished(it.adId, true)
        if (it.getShowsDialog()) {
            it.dismiss()
        } else {
            it.getActivity()?.finish()
        }
    }
}
