package dealers

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * One dealer on the map; its id goes to the marker's tag.
 */
class ProfessionalClusterItem(
    latitude: Double,
    longitude: Double,
    val id: String
) : ClusterItem {
    private val position = LatLng(latitude, longitude)

    override fun getPosition(): LatLng = position

    override fun getTitle(): String = id

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null
}
