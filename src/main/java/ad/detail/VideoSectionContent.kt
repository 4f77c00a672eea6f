/*
 * Shows the dealer's image as a fixed-height cropped banner. When the dealer has a video, it
 * overlays a button in the banner's bottom-end corner that reports clicks through onVideoClicked.
 */
package ad.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import coil.compose.AsyncImage
import com.fenlelia.motor.uikit.R
import dealer.DealerInfoState
import motor.theme.AppColors
import motor.theme.MotorTheme

@Composable
internal fun VideoSectionContent(state: DealerInfoState, onVideoClicked: () -> Unit) {
    Box {
        // Coil loads state.image asynchronously and paints a solid placeholder colour until the
        // image arrives. The null contentDescription marks the image as decorative, and Crop
        // scales it to cover its bounds, cutting off the overflow.
        AsyncImage(
            model = state.image,
            contentDescription = null,
            modifier = Modifier.height(190.dp),
            placeholder = ColorPainter(AppColors.imagePlaceholder),
            contentScale = ContentScale.Crop
        )
        // Only whether state.video is present matters here, because its value is not read and
        // playback is left to onVideoClicked.
        if (state.video != null) {
            // Box draws later children on top, so the button sits over the image, 8dp in from the
            // bottom-end corner, with a smaller size than the dealer buttons use.
            ButtonComposables.solidButton(
                onClick = onVideoClicked,
                modifier = Modifier.padding(8.dp).align(Alignment.BottomEnd),
                icon = R.drawable.uikit_ic_video,
                colors = ButtonComposables.SolidStyle(
                    backgroundColor = MotorTheme.colors.primary,
                    contentColor = MotorTheme.colors.onPrimary,
                    rippleColor = MotorTheme.colors.solidRipple,
                    disabledBackgroundColor = MotorTheme.colors.disabledBackground,
                    disabledContentColor = MotorTheme.colors.disabledContent
                ),
                size = ButtonSize(
                    textStyle = MotorTheme.typography.button,
                    loaderSize = 32,
                    paddingHorizontal = 16,
                    spacingBetweenIconAndText = 4
                ),
                text = "Video"
            )
        }
    }
}
