/*
 * Keeps the reply bar in step with the reply text. It enables send only for non-blank text and
 * toggles attachments by emptiness and change. It also reports each new text to the conversation
 * presenter.
 */
package messaging.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment

internal class ReplyTextWatcher(private val fragment: ReplyBarFragment) : TextWatcher {

    /**
     * Holds the text as it was before the latest change, copied to a String.
     */
    private var previousText: CharSequence? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            // Characters up to the space code count as blank. So "  " trims to empty and send
            // stays disabled.
            fragment.sendButton.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
            // Attachments are hidden only when the text really differs. Replacing "a" with "a"
            // leaves them as they were.
            if (previousText == null || previousText.toString() != s.toString()) {
                fragment.setAttachmentsVisible(false)
            }
        } else {
            fragment.sendButton.isEnabled = false
            fragment.setAttachmentsVisible(true)
        }
        // This runs on every change, clearing included, so the presenter also sees the empty
        // string.
        fragment.conversationPresenter.updateIsTyping(s.toString())
    }

    override fun afterTextChanged(s: Editable) = Unit
}
