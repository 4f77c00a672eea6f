/*
 * Extends the default cluster renderer only to label each dealer marker with its id: as the title
 * before the marker is made, and as the tag once the marker exists.
 */
package dealers

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws dealers with the default cluster look and tags each marker with its dealer's id.
 */
class ProfessionalClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ProfessionalClusterItem>
) : DefaultClusterRenderer<ProfessionalClusterItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: ProfessionalClusterItem, markerOptions: MarkerOptions) {
        markerOptions.title(item.id)
    }

    override fun onClusterItemRendered(clusterItem: ProfessionalClusterItem, marker: Marker) {
        // The tag lets a marker click handler get the dealer id from the Marker alone.
        marker.tag = clusterItem.id
    }
}
