/*
 * Reads the parcelable extra under the key station from an Intent as a Station.
 */
package app.ui.composable;

import android.content.Intent;
import station.Station;

public final class StationExtractor {
    public static Object getStation(Intent intent) {
        // Gives null when the extra is absent. This typed overload needs API level 33 or later.
        return intent.getParcelableExtra("station", Station.class);
    }
}
