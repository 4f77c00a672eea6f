/*
 * Shows a save-search prompt inside an elevated, rounded surface card, using a stacked layout for
 * index 0 and a single-row layout for every other index. Both layouts show an alert icon, a title
 * formatted with markerModel, a subtitle and a bell flat button whose click runs saveSearchClick.
 * The full layout puts the button at full width below the texts, while the compact one pushes it
 * to the row's end with a weighted spacer.
 */
package ad.detail.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppThemeLocals

/**
 * Only an index of exactly 0 gets the full layout, so negative and positive indices both get the
 * compact one.
 */
@Composable
fun SaveSearchBanner(
    markerModel: String,
    index : Int,
    saveSearchClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppThemeLocals.colors.current.surface,
        contentColor = AppThemeLocals.colors.current.onSurface,
        elevation = 3.dp,
    ) {
        if (index == 0) {
            SaveSearchFull(markerModel, saveSearchClick)
        } else {
            SaveSearchCompact(markerModel, saveSearchClick)
        }
    }
}

/**
 * Stacks an icon-and-text row above a button that spans the card's inner width, and the text
 * column's bottom padding separates the texts from that button.
 */
@Composable
fun SaveSearchFull(
    markerModel: String,
    saveSearchClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row {
            // Color.Unspecified draws the drawable in its own colours rather than tinting it with
            // the card's content color. The null contentDescription marks the icon as decorative
            // for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = null,
                modifier = Modifier.width(48.dp).height(40.dp),
                tint = Color.Unspecified
            )

            Column(
                modifier = Modifier.padding(start = 8.dp, end = 16.dp, bottom = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.save_search_title, markerModel),
                    color = AppThemeLocals.colors.current.primaryText,
                    style = AppThemeLocals.typography.current.titleSmall
                )

                Text(
                    text = stringResource(R.string.save_search_subtitle),
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppThemeLocals.colors.current.secondaryText,
                    style = AppThemeLocals.typography.current.bodySmall
                )
            }
        }

        ButtonComposables.flatButton(
            onClick = { saveSearchClick() },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.save_search_action),
            iconRes = R.drawable.ic_bell
        )
    }
}

/**
 * Keeps the icon, texts and button on one line, and the Row fills the width so the weighted spacer
 * has space left to absorb.
 */
@Composable
fun SaveSearchCompact(
    markerModel: String,
    saveSearchClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_alert),
            contentDescription = null,
            modifier = Modifier.width(48.dp).height(40.dp),
            tint = Color.Unspecified
        )

        // Unweighted children such as this column and the button are measured before the spacer,
        // which only receives the width left over.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.save_search_title, markerModel),
                color = AppThemeLocals.colors.current.primaryText,
                style = AppThemeLocals.typography.current.titleSmall
            )
            Text(
                text = stringResource(R.string.save_search_subtitle),
                modifier = Modifier.padding(top = 4.dp),
                color = AppThemeLocals.colors.current.secondaryText,
                style = AppThemeLocals.typography.current.bodySmall
            )
        }

        // Pushes the button to the end of the row
        Spacer(modifier = Modifier.weight(1f).height(1.dp))

        // Unlike the full layout, this button has no fillMaxWidth, so it takes only its own width
        // at the row's end.
        ButtonComposables.flatButton(
            onClick = { saveSearchClick() },
            text = stringResource(R.string.save_search_action),
            iconRes = R.drawable.ic_bell
        )
    }
}
