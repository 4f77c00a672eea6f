/*
 * Dismisses a TrustHighlight when its anchor view detaches from the window, after unregistering
 * the attach listener from that view.
 */
package highlight

import android.util.Log
import android.view.View
import com.fenlelia.trust.common.ui.highlight.TrustHighlight

class HighlightDetachLambda(val highlight: TrustHighlight) :
    Function2<View?, View.OnAttachStateChangeListener, kotlin.Unit> {
    override operator fun invoke(anchorView: View?, listener: View.OnAttachStateChangeListener) {
        Log.i("TrustHighlight", "anchorView detached from parent")
        // A null anchor skips the removal, but the highlight is still dismissed.
        anchorView?.removeOnAttachStateChangeListener(listener)
        highlight.dismiss()
    }
}
