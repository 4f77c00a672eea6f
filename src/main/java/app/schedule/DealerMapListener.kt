/*
 * Passes three unrelated callbacks (pull-to-refresh, stream position and map marker clicks) to one
 * stored target, cast to whatever type each callback needs, so a target of the wrong type throws a
 * ClassCastException. Marker clicks turn the marker's Dealer into tracking parameters and log them
 * as an event.
 */
package app.schedule

import analytics.EventParams
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.nextappointment.NextSelectDealerMapActivity
import com.cyvinex.s2s.s2sExtension.S2SExtension
import com.cyvinex.s2s.s2sagent.StreamPositionCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import app.talrador.metrics.DealerProduct
import tracking.ProductMapper

class DealerMapListener(val target: Any) : SwipeRefreshLayout.OnRefreshListener, StreamPositionCallback, GoogleMap.OnMarkerClickListener {

	constructor(activity: NextSelectDealerMapActivity, map: GoogleMap) : this(activity)

	override fun onCallback(): Int? = S2SExtension.b(target as S2SExtension)

	override fun onRefresh() {
		(target as AppointmentListFragment).viewModel.refresh()
	}

	override fun onMarkerClick(marker: Marker): Boolean {
		// Markers must carry a Dealer in their tag, and any other tag, null included, fails this
		// cast.
		val dealer = marker.tag as Dealer
		(target as NextSelectDealerMapActivity).viewModel
		// listOfNotNull drops the null entry, so exactly one DealerProduct is mapped, giving a
		// one-item products list.
		val products = listOfNotNull<ProductMapper>(null, DealerProduct(dealer, null)).map { it.toTrackingParams() }
		EventParams.track(mapOf(Pair("form_name", "segunda cita"), Pair("products", products)))
		// Let the map apply its default marker behaviour once the click has been tracked
		return false
	}

}
