package camera

import android.view.View
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.google.android.gms.maps.GoogleMap

/**
 * While the map moves, the address bubble over the marker is hidden.
 */
internal class ContextBridge(private val activity: LocationActivity) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        activity.bubbleLayout.visibility = View.INVISIBLE
    }
}
