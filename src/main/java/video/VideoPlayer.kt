package video

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Plays a video by its YouTube id in the app that opens YouTube links. */
class VideoPlayer(private val context: Context) {
    fun play(id: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$id")))
    }
}
