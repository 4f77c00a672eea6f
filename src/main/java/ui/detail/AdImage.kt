/*
 * Loads an image URL through Coil into a rounded, cropped, clickable box whose height follows its
 * width at a 1.76 ratio, over a solid background colour.
 */
package ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun AdImage(
    modifier: Modifier,
    imageUrl: String,
    backgroundColor: Color,
    alpha: Float = 1f,
    onImageClick: () -> Unit
) {
    val context = LocalContext.current

    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .build()


    // background comes before clip, so the colour fills the square corners around the rounded
    // image. RoundedCornerShape(10) is 10% of the shorter side, so a 352dp-wide box is 200dp tall
    // with 20dp corners.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier
            .aspectRatio(1.76f)
            .background(backgroundColor)
            .clip(RoundedCornerShape(10))
            .clickable { onImageClick() },
        contentScale = ContentScale.Crop,
        alpha = alpha
    )
}
