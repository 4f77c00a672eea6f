/*
 * Holds a fixed default map center and an initial LocationState built from that center, with null
 * and true as its other arguments.
 */
package data.stations;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

public final class MapDefaults {

    @NotNull
    public static final LatLng defaultCenter = new LatLng(40.416775d, -3.70379d);

    @NotNull
    public LocationState mapState = new LocationState(null, MapDefaults.defaultCenter, true);
}
