package data.stations;

import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class ClipTrackCompat {

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        // Always sets the fixed state 1; callers cannot pick another state through this helper.
        builder.setTrackState(1);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }
}
