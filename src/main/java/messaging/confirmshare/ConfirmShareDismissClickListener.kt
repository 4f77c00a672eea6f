/*
 * Sends clicks to onDoNotShareClicked, which reports the Cancelled close condition rather than
 * Dismissed.
 */
package messaging.confirmshare

import android.view.View

class ConfirmShareDismissClickListener(
    private val viewModel: ConfirmShareMessageViewModel,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onDoNotShareClicked()
    }
}
