package app.ui4;

import androidx.media3.common.Player;

import timber.log.Timber;

public final class VideoStateListener implements Player.Listener {
    public final VideoViewHolder owner;

    public VideoStateListener(VideoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        Timber.Forest.d("Video Item state : " + i + " " + this.owner.getItemPosition(), new Object[0]);
        // Buffering (2) shows the progress bar. Ended (4) rewinds the player and pauses it. Every
        // other state hides the progress bar.
        if (i != 1) {
            if (i == 2) {
                this.owner.getBinding().progressBar.setVisibility(0);
            } else if (i == 3) {
                this.owner.getBinding().progressBar.setVisibility(8);
            } else if (i != 4) {
                this.owner.getBinding().progressBar.setVisibility(8);
            } else {
                this.owner.getPlayer().seekTo(0);
                this.owner.getPlayer().pause();
            }
        } else {
            this.owner.getBinding().progressBar.setVisibility(8);
        }
    }
}
