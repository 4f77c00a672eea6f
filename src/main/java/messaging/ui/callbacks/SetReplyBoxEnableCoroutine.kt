package messaging.ui.callbacks

import android.view.View
import androidx.lifecycle.withStarted
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment

/**
 * Sets the enable state of the reply box once the fragment is started; the send button
 * is only enabled when the reply box holds text to send.
 * @param enable true to enable the reply box, false to disable.
 */
suspend fun ReplyBarFragment.setReplyBoxEnable(enable: Boolean) {
    // Suspends until the lifecycle is at least STARTED, so the views exist when touched.
    lifecycle.withStarted {
        replyBox.isEnabled = enable
        if (replyBox.text.isNotEmpty()) {
            // Send needs both enable and non-blank text, the same rule as ReplyTextWatcher.
            sendButton.isEnabled = enable && replyBox.text.toString().trim { it <= ' ' }.isNotEmpty()
        } else {
            sendButton.isEnabled = false
        }
        // The overlay covers the reply box while it is disabled.
        overlay.value.visibility = if (enable) View.GONE else View.VISIBLE
        cameraButton.setReplyBoxEnable(enable)
        documentButton.setReplyBoxEnable(enable)
        videoButton.setReplyBoxEnable(enable)
        imageButton.setReplyBoxEnable(enable)
    }
}
