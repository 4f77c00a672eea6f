package locationui

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import coches.net.R
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector
import messagingui.UiProvider

/** The extras of the place the location screen sends back. */
object LocationExtras {
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val NAME = "name"
    const val ADDRESS = "address"
}

/** The zoom the map shows a chosen place at. */
private const val PLACE_ZOOM = 16f

/** Builds the map screen's view model with the device's geocoder. */
internal class MapViewModelInitializer(private val uiProvider: UiProvider) : (CreationExtras) -> MapViewModel {
    override fun invoke(extras: CreationExtras): MapViewModel {
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        return MapViewModel(android.location.Geocoder(application), uiProvider.locationConfig().minLocationQueryLength)
    }
}

/** Shows the places found for the search. */
internal class AutocompleteCollector(private val activity: LocationActivity) : FlowCollector<List<Pair<LocationAddress, LatLng>>> {
    override suspend fun emit(value: List<Pair<LocationAddress, LatLng>>) {
        activity.autocompleteAdapter.items = value
    }
}

/** Shows the address under the marker, and moves the map to a chosen place. */
internal class MapCollector(private val activity: LocationActivity, private val map: GoogleMap) : FlowCollector<MapEvent> {
    override suspend fun emit(value: MapEvent) {
        when (value) {
            is MapEvent.AddressResolved -> {
                activity.markerTitle.text = value.address?.shortAddress ?: activity.getString(R.string.mc_location_unknown_address)
                activity.bubbleLayout.visibility = View.VISIBLE
            }
            is MapEvent.MoveTo -> map.animateCamera(CameraUpdateFactory.newLatLngZoom(value.position, PLACE_ZOOM))
        }
    }
}

/** When the map stops moving, the place under the marker is the one chosen. */
internal class MapEventListener(private val activity: LocationActivity, private val map: GoogleMap) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        val target = map.cameraPosition.target
        activity.selectedLatLng = target
        activity.viewModel.onCameraIdle(target)
    }
}

/** Sends the chosen place back to the conversation and closes the screen. */
internal class SendLocationClickListener(private val activity: LocationActivity, private val map: GoogleMap) : View.OnClickListener {
    override fun onClick(view: View) {
        val place = activity.selectedLatLng ?: map.cameraPosition.target
        val address = activity.viewModel.selectedAddress
        val result = Intent()
            .putExtra(LocationExtras.LATITUDE, place.latitude)
            .putExtra(LocationExtras.LONGITUDE, place.longitude)
            .putExtra(LocationExtras.NAME, address?.shortAddress)
            .putExtra(LocationExtras.ADDRESS, address?.formattedAddress)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}

internal class CloseClickListener(private val activity: LocationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}

/** Keeps the device's last known place and moves the map there. */
internal class LastLocationSuccessListener(private val activity: LocationActivity, private val map: GoogleMap) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        activity.lastLocation = location
        if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), PLACE_ZOOM))
        }
    }
}

/** Once the search panel is laid out, the collapsed sheet shows just that panel. */
internal class BottomSheetLayoutChangeListener(private val activity: LocationActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        activity.bottomSheetBehavior?.peekHeight = activity.autocompleteLayout.measuredHeight
    }
}

/** A collapsed sheet clears the search, so its results go away with it. */
internal class BottomSheetStateCallback(private val activity: LocationActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) activity.autocompleteEditText.clearFocus()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

/** Typing in the search opens the sheet with the results. */
internal class AutocompleteTextWatcher(private val activity: LocationActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun afterTextChanged(s: Editable?) = Unit
}

/** Looks up the places for the text typed. */
internal class SearchTextWatcher(private val activity: LocationActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.onSearchTextChanged(s?.toString().orEmpty())
    }
}

/**
 * The places found for the search; a tap hands the place to the listener.
 */
internal class LocationAutocompleteAdapter(
    private val onItemClicked: (Pair<LocationAddress, LatLng>) -> Unit,
) : RecyclerView.Adapter<LocationAutocompleteAdapter.Holder>() {
    var items: List<Pair<LocationAddress, LatLng>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.mc_location_autocomplete_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.first.shortAddress
        holder.subtitle.text = item.first.formattedAddress
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.mc_location_autocomplete_title)!!
        val subtitle: TextView = view.findViewById(R.id.mc_location_autocomplete_subtitle)!!
    }
}
