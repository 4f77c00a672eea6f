package D7

import android.net.Uri

/** A section fragment that, while shown, takes a new link of its section instead of being replaced. */
interface ContentCallback {
    fun onPhotoUri(uri: Uri)
}
