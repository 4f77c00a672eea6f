/*
 * Callback that receives a highlight view together with its new highlighted state each time
 * onHighlightChanged is called.
 */
package app.highlight;

import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewImpl;

import org.jetbrains.annotations.NotNull;

public interface HighlightListener {
    void onHighlightChanged(@NotNull HighlightViewImpl highlightView, boolean highlighted);
}
