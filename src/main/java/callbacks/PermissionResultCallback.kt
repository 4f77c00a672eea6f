package callbacks

import androidx.activity.result.ActivityResultCallback
import coches.net.detail.GalleryAdActivity

/** Kind 1: the answers to the gallery's permission request go to its permission handler. */
class PermissionResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        (target as GalleryAdActivity).permissionHandler.onResult(result)
    }
}
