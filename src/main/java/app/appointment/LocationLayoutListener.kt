/*
 * Moves a map camera to an in-person dealer's coordinates at zoom level 15 after the next layout
 * of the view it is registered on, either animated or at once.
 */
package app.appointment

import android.view.View
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

internal class LocationLayoutListener(private val location: AppointmentType.InPerson, private val map: GoogleMap, private val animate: Boolean) : View.OnLayoutChangeListener {

    // Centres the map on the dealer once the view has been laid out.
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed before anything else so the camera moves on this first layout only; later
        // layouts, such as resizes, leave the camera alone.
        view.removeOnLayoutChangeListener(this)
        val camera = CameraUpdateFactory.newLatLngZoom(location.coordinates.let { LatLng(it.latitude, it.longitude) }, 15f)
        if (animate) {
            map.animateCamera(camera)
        } else {
            map.moveCamera(camera)
        }
    }
}
