/*
 * A single click listener whose kind picks the action. Kind 0 ignores clicks, kind 1 confirms
 * consent on a dialog, and any other kind forwards the click to a consent notice fragment.
 */
package adlist.ui

import android.view.View
import app.consent.ConsentController
import app.consentview.ConsentDialog
import io.didomi.sdk.ConsentNoticeFragment

class ClickHandler(private val view: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        when (kind) {
            0 -> {
            }
            // The confirmation runs only while the dialog is enabled. A receiver of the wrong type
            // throws ClassCastException here.
            1 -> {
                val dialog = view as ConsentDialog
                if (dialog.enabled) {
                    (dialog.controller() as ConsentController).onConfirm()
                }
            }
            else -> {
                ConsentNoticeFragment.onViewClicked(view as ConsentNoticeFragment, clickedView)
            }
        }
    }
}
