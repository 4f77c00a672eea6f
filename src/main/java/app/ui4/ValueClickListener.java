package app.ui4;

import android.view.View;

import app.ui.MediaContent;

import rq.d_2;

public final class ValueClickListener implements View.OnClickListener {
    public final YouTubeViewHolder.PlayerReadyListener listener;
    public final d_2 tracker;

    public ValueClickListener(YouTubeViewHolder.PlayerReadyListener playerReadyListener, d_2 tracker) {
        this.listener = playerReadyListener;
        this.tracker = tracker;
    }

    @Override
    public final void onClick(View view) {
        // tracker.a is read when the click happens, not at construction, so full screen receives
        // the latest value.
        this.listener.onFullScreenClick.invoke(MediaContent.MediaVariant.Embedded.withSecond(this.listener.embedded, this.tracker.a));
    }
}
