/*
 * Hides the reply bar's attachments while the watched view has focus, and shows them again when
 * focus leaves.
 */
package messaging.ui.callbacks

import android.view.View
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment

internal class ReplyBarFocusListener(private val fragment: ReplyBarFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fragment.setAttachmentsVisible(!hasFocus)
    }
}
