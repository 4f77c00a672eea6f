package carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.showImage
import motor.theme.AppTheme
import vehiclecard.VehicleCardModel

/**
 * A titled row of vehicle cards that scrolls sideways; "see all" in the header when [showSeeAll].
 * [onItemClick] gets the card and its position.
 */
@Composable
fun VehicleCarousel(
    modifier: Modifier,
    listState: LazyListState,
    title: String,
    subtitle: String?,
    seeAllText: String,
    items: List<VehicleCardModel>,
    showSeeAll: Boolean,
    onHeaderClick: () -> Unit,
    onSeeAllClick: () -> Unit,
    onItemClick: (VehicleCardModel, Int) -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onHeaderClick).padding(horizontal = 16.dp)) {
            Column(Modifier.weight(1f)) {
                Text(title, style = AppTheme.typography.sectionTitle, color = AppTheme.colors.textPrimary)
                subtitle?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary) }
            }
            if (showSeeAll) {
                Text(
                    seeAllText,
                    Modifier.clickable(onClick = onSeeAllClick).padding(start = 8.dp),
                    style = AppTheme.typography.link,
                    color = AppTheme.colors.primary,
                )
            }
        }
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            itemsIndexed(items) { index, item -> VehicleCard(item) { onItemClick(item, index) } }
        }
    }
}

@Composable
private fun VehicleCard(item: VehicleCardModel, onClick: () -> Unit) {
    Card(Modifier.width(200.dp).clickable(onClick = onClick), shape = RoundedCornerShape(8.dp), elevation = 2.dp) {
        Column {
            showImage(
                item.imageUrl,
                modifier = Modifier.fillMaxWidth().height(120.dp).background(AppTheme.colors.imagePlaceholder),
                contentScale = ContentScale.Crop,
            )
            Column(Modifier.padding(8.dp)) {
                Text(item.title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
                item.subtitle?.let { Text(it, maxLines = 1, style = AppTheme.typography.small, color = AppTheme.colors.textSecondary) }
                Text(item.price, style = AppTheme.typography.titleMedium, color = AppTheme.colors.textPrimary)
                Text(
                    listOf(item.year, item.km).filter { it.isNotEmpty() }.joinToString(" · "),
                    style = AppTheme.typography.small,
                    color = AppTheme.colors.textSecondary,
                )
            }
        }
    }
}
