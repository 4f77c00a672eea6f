/*
 * Shows a long-duration snackbar with an optional undo action whose text is recoloured, only while
 * the fragment's view is resumed. showSnackbarResource resolves a string resource and delegates
 * with no action.
 */
package app.ui.actions

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.fenlelia.messaging.core.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

object SnackbarUtils {

    @JvmStatic
    fun showUndoSnackbar(fragment: Fragment, message: String, runnable: Runnable?) {
        // Returns without showing anything if the fragment has no view lifecycle or is below
        // RESUMED, so requireView cannot throw.
        val lifecycleOwner = fragment.viewLifecycleOwnerLiveData.value ?: return
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        val rootView = fragment.requireView()

        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val defaultColor = fragment.requireContext().getColor(R.color.mc_undo_color)

        // With a null runnable the listener is null, and Snackbar.setAction then hides the action
        // button.
        val listener = runnable?.let { ActionClickListener(it, 0) }
        snackbar.setAction(snackbar.context.getText(R.string.mc_undo_action), listener)

        // The cast requires the snackbar's first child to be a SnackbarContentLayout and throws
        // otherwise.
        val snackbarLayout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        snackbarLayout.getActionView().setTextColor(defaultColor)
        snackbar.show()
    }

    @JvmStatic
    fun showSnackbarResource(fragment: Fragment, resId: Int) {
        // Returns silently when the fragment has no context.
        val context = fragment.getContext() ?: return
        showUndoSnackbar(fragment, context.getString(resId), null)
    }
}
