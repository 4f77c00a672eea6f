/*
 * Renders a certification panel in three stacked parts: a header with a title and a button, an
 * image beside a subtitle, and a horizontally scrolling row of feature cards. Every card and the
 * header button call the same onSeeAllClick, so any of them leads to the same place. All colours
 * and fonts come from ThemeProvider or AppColors and AppTypography.
 */
package ad.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import com.fenlelia.motor.features.addetail.R
import app.ui.compose.showImage
import model.Feature
import motor.theme.AppColors
import motor.theme.AppTypography
import motor.theme.ThemeProvider

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CertificationContent(
    image: String,
    features: List<Feature>,
    onSeeAllClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(ThemeProvider.colors.surface)
            .fillMaxWidth(),
    ) {
        Row {
            // weight(1f) gives the title all the width the button does not use, which pushes the
            // button to the right edge.
            Text(
                text = stringResource(R.string.ad_detail_certification_title),
                modifier = Modifier.weight(1f).padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = ThemeProvider.typography.title,
                color = ThemeProvider.colors.onSurface,
            )
            ButtonComposables.solidButton(
                text = stringResource(R.string.ad_detail_certification_button),
                size = ButtonSize(AppTypography.current.button, 32.dp, 16.dp, 4.dp),
                onClick = { onSeeAllClick() },
            )
        }
        // The 16dp start and end padding matches the header title, so the image lines up with the
        // title text.
        Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
            // The image gets a fixed 126 by 63dp box, and Fit scales it to stay whole inside that
            // box while keeping its aspect ratio.
            showImage(
                image,
                modifier = Modifier
                    .width(126.dp)
                    .height(63.dp),
                contentScale = ContentScale.Fit,
            )
            // The subtitle takes the width left beside the image and is centred vertically against
            // the 63dp image height.
            Text(
                text = stringResource(R.string.ad_detail_certification_subtile),
                modifier = Modifier.weight(1f).padding(start = 16.dp).align(Alignment.CenterVertically),
                style = ThemeProvider.typography.body,
                color = ThemeProvider.colors.secondary,
            )
        }
        // Content padding of 16dp keeps the first and last cards in line with the text above while
        // the row still scrolls to the screen edges. With an empty feature list the row shows
        // nothing, but the header and image still render.
        LazyRow(
            modifier = Modifier.padding(bottom = 16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each card is 110dp wide and sits on top of 16dp of padding, so its 6dp shadow is not
            // clipped at the top.
            items(features) { feature ->
                Card(
                    onClick = onSeeAllClick,
                    modifier = Modifier.padding(top = 16.dp).width(110.dp).wrapContentHeight(),
                    shape = RoundedCornerShape(8.dp),
                    elevation = 6.dp,
                ) {
                    // The inner column is 93dp wide inside the 110dp card. Icon and title are
                    // centred within those 93dp, not within the full card.
                    Column(
                        modifier = Modifier.padding(top = 24.dp).width(93.dp).wrapContentHeight(),
                    ) {
                        showImage(
                            feature.icon,
                            modifier = Modifier.align(Alignment.CenterHorizontally).height(32.dp),
                            contentScale = ContentScale.Fit,
                        )
                        // Titles are capped at two lines with an ellipsis, which keeps cards of
                        // similar height when titles differ in length.
                        Text(
                            text = feature.title,
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            color = AppColors.current.onSurface,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTypography.current.body,
                        )
                    }
                }
            }
        }
    }
}
