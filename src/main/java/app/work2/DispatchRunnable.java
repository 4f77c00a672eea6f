/*
 * Runnable that makes one of several calls, chosen by kind, on the two objects it was built with.
 * Kinds 0 to 3 each pass both objects to a single call; any other kind delivers a message and then
 * calls b(true) on it.
 */
package app.work2;

import workimpl.ListingDetailTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.media3.exoplayer.g_2;
import androidx.media3.exoplayer.l_2;

import bo.app.vp_2;

import io.didomi.sdk.M2_2;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.models.InternalVendor;
import io.didomi.sdk.q9_2;

import mediautil.ContextBridge;

import playback.PlaybackError;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((ArticleState) this.first).launcher.stopWork((ListingDetailTarget) this.second, 3);
                return;
            case 1:
                vp_2.a((Bitmap) this.first, (ImageView) this.second);
                return;
            case 2:
                M2_2.c((M2_2) this.first, (Event) this.second);
                return;
            case 3:
                q9_2.j((q9_2) this.first, (InternalVendor) this.second);
                return;
            default:
                l_2 message = (l_2) this.second;
                ((g_2) this.first).getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.a.s(message.d, message.e);
                    } finally {
                        // Runs even when the call above throws, so b(true) is reached on every
                        // path.
                        message.b(true);
                    }
                } catch (PlaybackError e) {
                    // A PlaybackError is logged, then rethrown wrapped in a RuntimeException so
                    // the run fails.
                    ContextBridge.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
        }
    }
}
