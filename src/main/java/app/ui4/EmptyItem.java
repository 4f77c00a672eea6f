package app.ui4;

/**
 * Adds nothing to AbstractYouTubePlayerListener; only its distinct type matters.
 */
public final class EmptyItem extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
}
