package app.ui.button

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import imagecompose.RemoteImage
import imagerequest.ImageRequest
import motor.theme.AppThemeLocals

/**
 * Returns the content for one pager page. index must be below photoTitles.size or the lookup
 * throws. Each string is used directly as image request data, cropped to a 1.3 aspect ratio, so
 * 390 px wide gives 300 px high.
 */
fun PagerItemContent(
    photoTitles: List<String>,
    modifier: Modifier,
    onLastPageClick: () -> Unit,
): @Composable PagerScope.(Int) -> Unit = { index ->
    val context = LocalContext.current
    val title = photoTitles[index]
    val builder = ImageRequest.Builder(context)
    builder.data = title
    builder.crossfade()
    val imageModifier = modifier.fillMaxWidth().aspectRatio(1.3f)
    RemoteImage(builder.build(), imageModifier, ContentScale.Crop)
    // The last page is covered by the contact card
    if (index == photoTitles.size - 1) {
        // Composed after the image, so the card is drawn over it and takes the taps. An empty
        // list never reaches this branch.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppThemeLocals.LocalColors.current.overlay.copy(alpha = 0.9f)
        ) {
            LastPhotoContactCardContent(onLastPageClick)
        }
    }
}
