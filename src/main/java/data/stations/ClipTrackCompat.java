package data.stations;

import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class ClipTrackCompat {

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        // Always sets TRACK_STATE_ON; callers cannot pick another state through this helper.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }
}
