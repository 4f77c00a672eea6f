/*
 * Sends a click on the attached view to the view model's share path.
 */
package messaging.confirmshare

import android.view.View

class ConfirmShareClickListener(
    private val viewModel: ConfirmShareMessageViewModel,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.onShareClicked()
    }
}
