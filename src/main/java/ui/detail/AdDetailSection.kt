/*
 * Renders the ad detail block in a themed column: a title row with a logo, an optional video
 * thumbnail with a centred play icon, and a pros and cons list. What appears depends only on
 * whether videoId and the two lists are empty, so callers control the layout through the data they
 * pass. The thumbnail is drawn by AdImage, and a tap on it reports videoId through onVideoClick,
 * while the pros and cons rows are handed to showProsCons.
 */
package ui.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.showProsCons
import motor.theme.AppColors
import motor.theme.ThemeProvider

@Composable
fun AdDetailSection(
    imageUrl: String,
    videoId: String,
    likesList: List<String>,
    dislikesList: List<String>,
    onVideoClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .background(ThemeProvider.colors.background)
    ) {
        // Because && binds tighter than ||, the header shows when both lists have items or when
        // there is a video. With likes = ["a"], dislikes = [] and videoId = "", neither the header
        // nor any other block is drawn, which leaves an empty column.
        if (
            likesList.isNotEmpty() && dislikesList.isNotEmpty() ||
            videoId.isNotEmpty()
        ) {
            Row {

                // weight(2f) is the only weight in the row, so the title takes all the width left
                // over after the fixed 24dp logo, and the logo stays at the end of the row.
                Text(
                    text = stringResource(com.fenlelia.motor.features.addetail.R.string.likedislikes_title),
                    modifier = Modifier
                        .weight(2f)
                        .padding(start = 16.dp, top = 10.dp, bottom = 16.dp),
                    color = ThemeProvider.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = ThemeProvider.typography.titleStyle()
                )

                Image(
                    painter = painterResource(com.fenlelia.motor.features.addetail.R.drawable.ic_logo_coches),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 8.dp, end = 16.dp)
                        .width(24.dp)
                        .height(24.dp)
                )
            }

            // The header can still show without this box when only the two lists are filled.
            if (videoId.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                ) {
                    // Photo thumbnails get the background colour, anything else the text colour.
                    val isImage = imageUrl.endsWith(".jpg") ||
                            imageUrl.endsWith(".png")
                    // endsWith is case-sensitive, so a URL ending in ".JPG" or ".jpeg" takes the
                    // text colour.
                    val backgroundColor =
                        if (isImage) ThemeProvider.colors.background else ThemeProvider.colors.textPrimary

                    AdImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        imageUrl = imageUrl,
                        backgroundColor = backgroundColor,
                        onImageClick = { onVideoClick(videoId) }
                    )

                    // Declared after AdImage inside the Box, so it is drawn over the thumbnail and
                    // centred by align.
                    Icon(
                        painter = painterResource(com.fenlelia.motor.uikit.R.drawable.uikit_ic_play),
                        contentDescription = "Play video",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(64.dp)
                            .height(64.dp),
                        tint = AppColors.current.playIconTint
                    )
                }
            }
        }

        // Pros and cons are shown only as a pair, so one non-empty list on its own is not
        // rendered.
        if (likesList.isNotEmpty() && dislikesList.isNotEmpty()) {
            Text(
                text = stringResource(com.fenlelia.motor.features.addetail.R.string.pros_contras_title),
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                color = ThemeProvider.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = ThemeProvider.typography.sectionTitleStyle()
            )

            showProsCons(
                modifier = Modifier.padding(start = 16.dp),
                prosList = likesList,
                consList = dislikesList,
                color = ThemeProvider.colors.background
            )
        }
    }
}
