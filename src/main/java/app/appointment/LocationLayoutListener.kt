package app.appointment

import android.view.View
import app.appointment.domain.AppointmentType
import com.google.android.gms.maps.model.LatLng
import Vm.a_2
import Vm.b_2

internal class LocationLayoutListener(private val location: AppointmentType.Physical, private val map: b_2, private val animate: Boolean) : View.OnLayoutChangeListener {

    // Centres the map on the dealer once the view has been laid out.
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so the camera is applied only on the first layout
        // change.
        view.removeOnLayoutChangeListener(this)
        val camera = a_2.b(location.coordinates.let { LatLng(it.latitude, it.longitude) }, 15f)
        // The flag fixed at construction decides which call receives the same camera value.
        if (animate) {
            map.c(camera)
        } else {
            map.f(camera)
        }
    }
}
