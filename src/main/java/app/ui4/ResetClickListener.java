/*
 * Handles a tap on a video preview. It reports the item's position and video to the play callback,
 * then starts the player. It then hides the play button and the preview image.
 */
package app.ui4;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class ResetClickListener implements View.OnClickListener {
    public final YouTubeViewHolder.PlayerReadyListener listener;
    public final YouTubePlayer player;

    public ResetClickListener(YouTubeViewHolder.PlayerReadyListener playerReadyListener, YouTubePlayer player) {
        this.listener = playerReadyListener;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // The position is sent as a string before the player plays.
        this.listener.getOnVideoYouTubePlayClick().invoke(String.valueOf(this.listener.getPosition()), this.listener.getVideo());
        this.player.play();
        // The play view becomes INVISIBLE and keeps its layout space. The preview becomes GONE and
        // frees its space, so the player can take its place.
        this.listener.getPlayView().setVisibility(View.INVISIBLE);
        this.listener.getPreView().setVisibility(View.GONE);
    }
}
