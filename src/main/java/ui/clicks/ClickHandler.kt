/*
 * Handles clicks for two unrelated cases chosen by kind, casting target and payload to the types
 * that case expects. Kind 0 runs a snackbar action; any other kind centres a map on the activity's
 * last known location. A kind that doesn't match the objects passed in makes the cast throw
 * ClassCastException.
 */
package ui.clicks

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import androidx.core.content.ContextCompat as PermissionCheck

internal class ClickHandler(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // snackbar action: run the listener, then dismiss the bar
                val snackbar = target as Snackbar
                val listener = payload as View.OnClickListener
                listener.onClick(v)
                snackbar.dismiss()
            }
            else -> {
                val activity = target as LocationActivity
                val map = payload as GoogleMap
                // When fine location is missing, this asks for it and calls the two activity
                // location methods with the map. Execution then goes on to the lastLocation check
                // without waiting for the answer.
                if (PermissionCheck.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 303 is the permission request code
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 303)
                    activity.updateMyLocationLayer(map)
                    activity.getDeviceLocation2(map)
                }
                val last = activity.lastLocation
                // Nothing moves while no location is known. A last location of 48.1, 11.6 centres
                // the camera there at zoom 15 and sets the bottom sheet state to 4.
                if (last != null) {
                    val latLng = LatLng(last.latitude, last.longitude)
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                    activity.bottomSheetBehavior?.setState(4)
                }
            }
        }
    }
}
