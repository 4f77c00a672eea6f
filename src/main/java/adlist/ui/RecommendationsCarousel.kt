/*
 * Shows a titled horizontal row of ads, each a fixed-width card with its first picture cropped,
 * the title cut to two lines and the price. Cards are keyed by ad id and a tap calls onSelect. A
 * remembered set makes onDismiss run at most once per id while this composable stays in the
 * composition, even when a card scrolls out and back.
 */
package adlist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.filter.state.Ad2
import coil.compose.AsyncImage
import motor.theme.AppThemeLocals

/**
 * The recommended ads of the list, side by side: picture, title and price of each. Tapping one
 * calls onSelect with it; each one shown is passed once to onDismiss, which records it as seen.
 */
@Composable
fun FieldOrigin(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    label: String,
    items: ArrayList<Ad2>,
    onSelect: (Ad2) -> Any?,
    onDismiss: (Ad2) -> Any?,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // remember keeps the set across recompositions but not after the composable leaves the
        // composition, and then shown ads are reported again.
        val seen = remember { HashSet<Any?>() }
        Text(
            text = label,
            style = AppThemeLocals.typography.current.title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keys must be unique within the list, since LazyRow does not accept duplicate keys.
            // The id key also keeps each card's effect tied to its ad when items move, so the
            // LaunchedEffect restarts only for a new id.
            items(items, key = { it.id }) { ad ->
                LaunchedEffect(ad.id) { if (seen.add(ad.id)) onDismiss(ad) }
                Column(modifier = Modifier.width(160.dp).clickable { onSelect(ad) }) {
                    AsyncImage(
                        model = ad.images.firstOrNull(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().height(100.dp),
                    )
                    Text(text = ad.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = AppThemeLocals.typography.current.body)
                    // Prints the raw price value followed by a euro sign, with no locale
                    // formatting. For example, a value of 12500 shows as "12500 €".
                    Text(text = "${ad.price.value} €", style = AppThemeLocals.typography.current.bodyMedium)
                }
            }
        }
    }
}
