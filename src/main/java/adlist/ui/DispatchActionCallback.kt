/*
 * Re-dispatches a stored action for a list position with the phone dialog disallowed, then records
 * that the phone dialog was cancelled for that action.
 */
package adlist.ui

class DispatchActionCallback(
    val viewModel: AdListFragment,
    val action: AdListFragment.Action,
    val position: Int,
    val showDialog: Boolean
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatchAction(
            action,
            position,
            allowPhoneDialog = false,
            showSmartButtonsIfAvailable = showDialog
        )
        viewModel.presenter.trackPhoneDialogCancelled(action)
    }
}
