/*
 * Opens the vehicle's address in a maps view. It builds a VIEW intent on the Google Maps geo URL,
 * with the address as the q query parameter, and starts it from the navigator's activity.
 */
package ad.detail.ui

import android.content.Intent
import android.net.Uri
import coches.net.detail.screen.AdDetailPresenter
import location.VehicleSummary
import reactive.ItemConsumer

class LocationMapOpener(
    val screen: AdDetailPresenter,
) : ItemConsumer<VehicleSummary> {

    override fun accept(location: VehicleSummary) {
        screen.navigator.activity.startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("http://maps.google.com/maps/geo")
                    .buildUpon()
                    .appendQueryParameter("q", location.address)
                    .build(),
            ),
        )
    }
}
