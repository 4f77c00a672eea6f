/*
 * Routes a view click to one of seven actions chosen by an integer kind, casting the stored target
 * to the type its branch needs. SnackbarUtils uses kind 0 to run its undo Runnable; most other
 * kinds act on a reply bar, bottom sheet, consent screen, gallery browser or map activity.
 */
package app.ui.actions

import android.view.View
import app.di.NavigateBackEvent
import app.ui.dialog.BottomSheetDialog
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.fenlelia.motor.talrador.nextappointment.NextSelectDealerMapActivity
import com.oblera.ui.gallerypicker.BucketsBrowserFragment
import contact.ConsentScreenState
import io.didomi.sdk.Q_2

/** Click listener whose behaviour for [target] is selected by [kind]. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as Runnable).run()
            1 -> (target as ReplyBarFragment).replyBarPresenter.onActionClicked(0)

            2 -> {
                (target as BottomSheetDialog).let {
                    // Both optional actions run, first then second, before the dialog is
                    // dismissed; a null action is skipped.
                    it.firstAction?.invoke()
                    it.secondAction?.invoke()
                    it.dismiss()
                }
            }

            3 -> {
                (target as ConsentScreenState).let {
                    // Back navigation is triggered before the event is tracked.
                    it.requireActivity().onBackPressed()
                    it.viewModel.analytics.tracker.track(NavigateBackEvent)
                }
            }

            4 -> BucketsBrowserFragment.onViewClicked(target as BucketsBrowserFragment, view)
            5 -> (target as NextSelectDealerMapActivity).finish()

            else -> Q_2.k(target as Q_2, view)
        }
    }
}
