/*
 * Watches a media player's playback state for one video item. It logs each change with the item
 * position. It shows or hides that item's progress bar, and rewinds and pauses the player when
 * playback ends.
 */
package app.ui4;

import android.view.View;

import androidx.media3.common.Player;

import timber.log.Timber;

public final class VideoStateListener implements Player.Listener {
    public final VideoViewHolder owner;

    public VideoStateListener(VideoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The log line carries both the numeric state and the item position, which tells apart
        // events from items that share the listener type.
        Timber.Forest.d("Video Item state : " + playbackState + " " + this.owner.getItemPosition(), new Object[0]);
        // Buffering (2) shows the progress bar. Ended (4) rewinds the player and pauses it. Every
        // other state hides the progress bar.
        if (playbackState != Player.STATE_IDLE) {
            if (playbackState == Player.STATE_BUFFERING) {
                this.owner.getBinding().progressBar.setVisibility(View.VISIBLE);
            } else if (playbackState == Player.STATE_READY) {
                this.owner.getBinding().progressBar.setVisibility(View.GONE);
            } else if (playbackState != Player.STATE_ENDED) {
                this.owner.getBinding().progressBar.setVisibility(View.GONE);
            } else {
                // Seeking to zero before pausing leaves the ended video at its start, so the next
                // play begins from the beginning.
                this.owner.getPlayer().seekTo(0);
                this.owner.getPlayer().pause();
            }
        } else {
            // Idle gets the same treatment as ready, so a player that stops or fails does not
            // leave a spinner showing.
            this.owner.getBinding().progressBar.setVisibility(View.GONE);
        }
    }
}
