/*
 * Serves two callbacks through one two-argument function: mode 0 builds a MapLocationTarget with
 * localized, lowercased keywords, and any other mode reloads stations on a map.
 */
package app.analytics.leads

import app.filter.state.BadgeConfig
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment
import com.google.android.gms.maps.model.LatLng
import model.AdDetail

class MapLocationFactory(val source: Any?, val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(mode){
            0->{ val adDetail = p1 as AdDetail;  val badgeConfig = p2 as BadgeConfig; MapLocationTarget(adDetail, (source as List<String>?)?.mapNotNull { key->badgeConfig.localize(key)?.lowercase() })}
            else->{
            // Other modes expect a LatLng and a Float, with a StationMapFragment as source, and
            // pass the position to its view model.
            val position = p1 as LatLng
            p2 as Float
            (source as StationMapFragment).viewModel.refreshStations(position)
            Unit
        }
        }
    }
}
