/*
 * Shows a list of images full screen in a Compose pager, opened through newIntent with the images
 * and a start page, with the status bar hidden and back closing the screen.
 */
package coches.net.adDetail.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.rememberPagerState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.compose.BackHandler
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import motor.theme.AppThemeLocals

class AdDetailFullScreenImagesActivity : AppCompatActivity() {

    val images: List<*> by lazy {
        // A missing or non-list extra throws, so the screen needs the extra that newIntent puts.
        getIntent()?.getExtras()?.get("array") as? List<*>
            ?: throw NullPointerException()
    }
    val startPosition: Int by lazy {
        // Falls back to page 0 when the extra is missing or not an Int.
        val positionFromIntent = getIntent()?.getExtras()?.get("position")
        (positionFromIntent as? Int) ?: 0
    }

    override fun onCreate(bundle: Bundle?) {
        // Requested before super.onCreate and before any content is set.
        requestWindowFeature(1)
        super.onCreate(bundle)
        val window = getWindow()
        val decorView = getWindow().getDecorView()
        WindowInsetsControllerCompat(window, decorView).hide(WindowInsetsCompat.Type.statusBars())
        setContent {
            // Page count comes from images, starting at startPosition.
            val pagerState = rememberPagerState(initialPage = startPosition) { images.size }
            BackHandler { finish() }
            AppThemeLocals {
                FullScreenImagesPager(images = images, pagerState = pagerState)
            }
        }
    }

    companion object {
        /**
         * Default start page for newIntent; images are copied into an ArrayList so the list can be
         * put into the intent as a Serializable extra.
         */
        const val DEFAULT_POSITION = 0

        /** Opens [images] full screen, starting at [position]. */
        fun newIntent(context: Context, images: List<String>, position: Int = DEFAULT_POSITION): Intent =
            Intent(context, AdDetailFullScreenImagesActivity::class.java)
                .putExtra("array", ArrayList(images))
                .putExtra("position", position)
    }
}
