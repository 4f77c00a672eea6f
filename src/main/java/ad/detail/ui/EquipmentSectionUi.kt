/*
 * Composable for the standard equipment section: a heading row with a title, a subtitle and a
 * see-all text button, followed by a horizontally scrolling row with one button per equipment
 * entry. Every button, in the header or in the list, calls the same onSeeAllClick callback, so
 * tapping an entry does not pass on which entry was chosen. Colours and text styles come from the
 * app theme.
 */
package ad.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import app.ui.button.baseButton
import com.fenlelia.motor.features.addetail.R
import motor.theme.LocalAppColors
import motor.theme.LocalAppTypography
import motor.theme.appColors
import motor.theme.appTypography

/**
 * Entries of listEquipments are shown in their given order; an empty list leaves the lazy row
 * without items while the heading stays.
 */
@Composable
fun showStandardEquipment(
    onSeeAllClick: () -> Unit,
    listEquipments: ArrayList<StandardEquipmentData>,
) {
    Column(
        modifier = Modifier
            .background(appColors().background)
            .fillMaxWidth(),
    ) {
        Row {
            // weight(1f) gives the two texts the width left over after the see-all button is
            // measured.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            ) {
                Text(
                    text = stringResource(R.string.detail_section_standard_equipment),
                    modifier = Modifier.padding(top = 8.dp),
                    color = appColors().textPrimary,
                    textAlign = TextAlign.Center,
                    style = appTypography().title,
                )
                Text(
                    text = stringResource(R.string.standard_benefits),
                    modifier = Modifier.padding(top = 8.dp),
                    color = appColors().textPrimary,
                    textAlign = TextAlign.Center,
                    style = appTypography().body,
                )
            }

            ButtonComposables.textButton(
                text = stringResource(R.string.see_all),
                size = ButtonSize(LocalAppTypography.current.button, 32.dp, 16.dp),
                onClick = { onSeeAllClick() },
            )
        }

        // The padding is 16.dp at start and end and 8.dp at top and bottom, with 8.dp between the
        // buttons.
        LazyRow(
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only each entry's text is shown; its id is not used here.
            items(listEquipments) { item ->
                baseButton(
                    text = item.text,
                    backgroundColor = LocalAppColors.current.background,
                    textColor = LocalAppColors.current.textPrimary,
                    onClick = { onSeeAllClick() },
                )
            }
        }
    }
}
