/*
 * Static pass-through helpers: one sets a link Uri on a ContentInfo builder, the other sets a
 * change reason on a TrackChangeEvent builder.
 */
package data.stations;

import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;

public final class TrackChangeCompat {

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }
}
