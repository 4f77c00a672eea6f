/*
 * Shows a map with a marker for each in-person dealer passed in the launching intent, under a
 * header with the selected dealer's name and address. The dealer list and the selected dealer are
 * read lazily from the extras that newIntent writes. onCreate fills the header, attaches the
 * presenter to the lifecycle and asks for the map. The map callback adds the markers, then gives
 * the selected dealer's location and the map to a layout listener on the map's view.
 */
package com.fenlelia.motor.talrador.nextappointment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commitNow
import app.appointment.LocationLayoutListener
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.nextappointment.presenter.NextSelectDealerMapPresenter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** Where the dealers of an offer are, on a map centred on the one the user looks at. */
class NextSelectDealerMapActivity : AppCompatActivity() {

    internal val viewModel = NextSelectDealerMapPresenter()

    @Suppress("DEPRECATION")
    private val dealers: List<Dealer> by lazy {
        // Elements of the array that are not Dealer are dropped. A missing extra throws
        // IllegalStateException on first read, while an empty array gives an empty list.
        intent.extras?.getParcelableArray(EXTRA_DEALERS)?.mapNotNull { it as? Dealer } ?: error("Empty available dealers list")
    }

    @Suppress("DEPRECATION")
    private val selectedDealer: Dealer by lazy { intent.getParcelableExtra<Dealer>(EXTRA_SELECTED_DEALER) ?: dealers.first() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_next_select_dealer_map)
        lifecycle.addObserver(viewModel)
        findViewById<TextView>(R.id.dealer_map_name).text = selectedDealer.name
        findViewById<TextView>(R.id.dealer_map_address).text = selectedDealer.address
        findViewById<TextView>(R.id.dealer_map_close).setOnClickListener { finish() }
        // Reuses a fragment already in the container, such as one restored after recreation, so no
        // second map is added. Otherwise commitNow adds the new one synchronously, before
        // getMapAsync is called on it.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.dealer_map) as SupportMapFragment?
            ?: SupportMapFragment().also { supportFragmentManager.commitNow { replace(R.id.dealer_map, it) } }
        mapFragment.getMapAsync { map -> showDealers(mapFragment, map) }
    }

    private fun showDealers(mapFragment: SupportMapFragment, map: GoogleMap) {
        dealers.forEach { dealer ->
            val location = dealer.appointmentType as? AppointmentType.InPerson ?: return@forEach
            // The dealer goes into the marker's tag so marker callbacks can get it back; if
            // addMarker returns null, no tag is set.
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(location.coordinates.latitude, location.coordinates.longitude))
                    .title(dealer.name)
                    .snippet(dealer.address)
            )?.tag = dealer
        }
        // A selected dealer that is not in person leaves the markers shown but skips the layout
        // listener.
        val selected = selectedDealer.appointmentType as? AppointmentType.InPerson ?: return
        mapFragment.view?.run {
            // The listener is added before requestLayout, so the layout pass that follows reaches
            // it; with no fragment view, neither step runs.
            addOnLayoutChangeListener(LocationLayoutListener(selected, map, false))
            requestLayout()
        }
    }

    companion object {
        const val EXTRA_DEALERS = "extra:dealers"
        const val EXTRA_SELECTED_DEALER = "extra:selected_dealer"

        fun newIntent(context: Context, dealers: List<Dealer>, selected: Dealer): Intent =
            Intent(context, NextSelectDealerMapActivity::class.java)
                .putExtra(EXTRA_DEALERS, dealers.toTypedArray<Parcelable>())
                .putExtra(EXTRA_SELECTED_DEALER, selected)
    }
}
