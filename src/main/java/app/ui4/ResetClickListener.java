package app.ui4;

import android.view.View;

import oq.e_2;

public final class ResetClickListener implements View.OnClickListener {
    public final YouTubeViewHolder.PlayerReadyListener listener;
    public final e_2 player;

    public ResetClickListener(YouTubeViewHolder.PlayerReadyListener playerReadyListener, e_2 player) {
        this.listener = playerReadyListener;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // The index is sent as a string before h() runs on the player.
        this.listener.onVideoPlayClick.invoke(String.valueOf(this.listener.index), this.listener.video);
        this.player.h();
        // The play view stays in the layout while invisible; the preview is removed from it.
        this.listener.playView.setVisibility(4);
        this.listener.preView.setVisibility(8);
    }
}
