/*
 * Handles two results, chosen by kind. Kind 0 expects an ActivityResult with a StationMapFragment
 * owner and reloads stations. Any other kind expects a Boolean and pushes it into a
 * GalleryAdActivity's favourite state.
 */
package app.dispatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import coches.net.detail.GalleryAdActivity
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment

/** Activity result callback whose behaviour is picked by [kind]. */
class MapRadiusCallback(val owner: Any, val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Falls back to 10 both when the data intent is null and when it lacks the
                    // extra; toInt truncates, so 7.9 becomes zoom 7.
                    val radius = result.data?.getFloatExtra("radio", 10f) ?: 10f
                    val fragment = owner as StationMapFragment
                    fragment.viewModel.clearAndReload()
                    fragment.viewModel.refreshStations(
                        zoom = radius.toInt(),
                        reload = true
                    )
                }
            }

            else -> {
                val isFavorite = value as Boolean
                val activity = owner as GalleryAdActivity
                activity.viewModel.favoriteState.update(isFavorite)
            }
        }
    }
}
