package data.stations

import com.google.android.gms.maps.model.LatLng

/**
 * Where the stations are searched: an optional address text, the point, and whether it is the
 * default point rather than one the user or the device gave.
 */
data class LocationState(
    val address: String?,
    val location: LatLng,
    val isDefault: Boolean
)
