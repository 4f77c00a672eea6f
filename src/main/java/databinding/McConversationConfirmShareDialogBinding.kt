/*
 * Inflates or binds the confirm-share dialog layout and keeps its toolbar, body text and two
 * buttons; it does not implement ViewBinding, and root is a public View.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import coches.net.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of mc_conversation_confirm_share_dialog.xml, as the build would generate it.
 */
class McConversationConfirmShareDialogBinding private constructor(
    val root: View,
    val toolbar: MaterialToolbar,
    val body: TextView,
    val shareButton: Button,
    val doNotShareButton: Button,
) {
    companion object {
        /**
         * Adds the new view to parent, when asked and parent is not null, before bind looks up its
         * children.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): McConversationConfirmShareDialogBinding =
            bind(inflater.inflate(R.layout.mc_conversation_confirm_share_dialog, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Each !! throws NullPointerException when the layout lacks that id.
         */
        fun bind(view: View): McConversationConfirmShareDialogBinding =
            McConversationConfirmShareDialogBinding(
                view,
                view.findViewById(R.id.toolbar)!!,
                view.findViewById(R.id.body)!!,
                view.findViewById(R.id.share_button)!!,
                view.findViewById(R.id.do_not_share_button)!!,
            )
    }
}
