package autocomplete

import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A place chosen among the search results: the map moves there and the sheet closes.
 */
internal class AutocompleteItemClickListener(private val activity: LocationActivity, private val kind: Int) :
    (Pair<LocationAddress, LatLng>) -> Unit {
    override fun invoke(item: Pair<LocationAddress, LatLng>) {
        activity.autocompleteEditText.setText(item.first.shortAddress)
        activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        activity.viewModel.onAddressSelected(item.second)
    }
}
