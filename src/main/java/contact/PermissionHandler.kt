package contact

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import coches.net.detail.GalleryViewModel
import coches.net.detail.UiEvent
import com.fenlelia.motor.uikit.R

/** Asks the user for the permissions the gallery of [viewModel] needs, in [activity]. */
class PermissionHandler(private val viewModel: GalleryViewModel, private val activity: ComponentActivity) {

    /** Only the permissions not yet granted are asked for; none missing asks nothing. */
    fun request(permissions: Array<String>, launcher: ActivityResultLauncher<Array<String>>) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) launcher.launch(missing.toTypedArray())
    }

    /** A refused permission is told to the user as an error. */
    fun onResult(result: Map<String, Boolean>) {
        if (result.values.any { !it }) viewModel.messages.tryEmit(UiEvent.ShowError(R.string.uikit_e_unknown))
    }
}
