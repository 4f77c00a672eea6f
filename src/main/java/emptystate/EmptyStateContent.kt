/*
 * Draws a centred empty-state screen from four resource ids and gives the button's click back to
 * the caller. It keeps no state of its own, so the same ids and callback always give the same
 * layout.
 */
package emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A screen with nothing to show: a picture, a title, why, and a button out. */
@Composable
fun EmptyStateContent(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes buttonText: Int,
    onButtonClicked: () -> Unit,
) {
    // Fills the available space inside a 24 dp margin; spacedBy with CenterVertically puts 16 dp
    // between the four children and centres the whole group vertically instead of stacking it at
    // the top.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the picture and the title and
        // description below carry the meaning.
        Image(painterResource(imageRes), contentDescription = null)
        Text(stringResource(titleRes), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        Text(stringResource(descriptionRes), textAlign = TextAlign.Center)
        // The button's label comes from the buttonText resource id; a click goes straight to
        // onButtonClicked.
        Button(onClick = onButtonClicked) { Text(stringResource(buttonText)) }
    }
}
