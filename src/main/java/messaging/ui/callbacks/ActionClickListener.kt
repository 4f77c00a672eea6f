/*
 * Routes one click to a different screen or helper, chosen by the integer type given at
 * construction. The stored target is cast to the class that the type expects. Each branch then
 * calls one action on that target.
 */
package messaging.ui.callbacks

import adlist.ui.AdListFragment
import android.view.View
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.fenlelia.motor.products.VisibilityProductsActivity
import dialogs.ConfirmationDialog
import io.didomi.sdk.D2_2
import io.didomi.sdk.Q_2
import io.didomi.sdk.c_2
import io.didomi.sdk.t8_2

internal class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val b = target
        // Types 0 to 5 are matched one by one, and any other value, negatives included, takes the
        // last branch. If the target's class does not fit its type, the cast throws
        // ClassCastException.
        when (type) {
            0 -> {
                val replyBarFragment = b as ReplyBarFragment
                // Type 0 sends message type 2 to the reply bar presenter.
                replyBarFragment.replyBarPresenter.onMessageTypeClicked(2)
            }
            1 -> {
                val dialog = b as ConfirmationDialog
                val onClickListener = dialog.onConfirm
                // The confirm callback may be null. In that case the dialog is only dismissed.
                onClickListener?.invoke()
                dialog.dismiss()
            }
            2 -> {
                val adListFragment = b as AdListFragment
                adListFragment.onButtonClicked()
            }
            3 -> (b as VisibilityProductsActivity).onBackPressed()
            4 -> Q_2.q(b as Q_2, view)
            5 -> c_2.I0(b as c_2, view)
            else -> t8_2.M0(b as D2_2, view)
        }
    }
}
