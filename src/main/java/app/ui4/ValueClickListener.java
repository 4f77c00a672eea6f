package app.ui4;

import android.view.View;

import app.ui.MediaContent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;

public final class ValueClickListener implements View.OnClickListener {
    public final YouTubeViewHolder.PlayerReadyListener listener;
    public final YouTubePlayerTracker tracker;

    public ValueClickListener(YouTubeViewHolder.PlayerReadyListener playerReadyListener, YouTubePlayerTracker tracker) {
        this.listener = playerReadyListener;
        this.tracker = tracker;
    }

    @Override
    public final void onClick(View view) {
        // The tracker's second is read when the click happens, not at construction, so full screen receives
        // the latest value.
        this.listener.getOnVideoFullScreenClick().invoke(MediaContent.MediaVariant.Embedded.Companion.withSecond(this.listener.getEmbedded(), this.tracker.getCurrentSecond()));
    }
}
