/*
 * Shows a price rank as a title above a segmented bar whose width follows the title.
 * `PriceRankSection` and `PriceRankInfoSection` each turn a `PriceRank` into a label, a level and
 * a color, then hand them to `PriceRankBar`. The info variant adds an info icon beside the label
 * and uses an 8 dp bar instead of 3 dp. The segment count is the number of `PriceRank` entries, so
 * every rank is drawn on the same scale.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.compose.R
import com.fenlelia.motor.uikit.R as UiKitResources
import model.PriceRank
import motor.theme.AppTheme

@Composable
fun PriceRankSection(
    modifier: Modifier,
    priceRank: PriceRank,
) {
    // count is `PriceRank.values().size`, which is 5 given the five cases matched in
    // `priceRankLabel`; level marks the position on that scale.
    PriceRankBar(
        modifier = modifier,
        title = {
            Text(
                text = priceRank.priceRankLabel(),
                style = AppTheme.typography.title,
            )
        },
        rank = priceRank.level,
        count = PriceRank.values().size,
        color = priceRank.priceRankColor(),
        fraction = 3.dp,
    )
}

/**
 * Despite its name, `fraction` is used as the bar's height, not a proportion.
 */
@Composable
fun PriceRankBar(
    modifier: Modifier,
    title: @Composable () -> Unit,
    rank: Int,
    count: Int,
    fraction: Dp,
    color: Color,
) {
    // The bar below takes the width of the title.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The title is drawn first; `spacedBy` puts 4 dp between it and the bar.
        title()
        // The arguments go to `SegmentedBar` by position, so their order must match its parameter
        // list. The height is 3 dp from `PriceRankSection` and 8 dp from `PriceRankInfoSection`.
        SegmentedBar(
            Modifier.fillMaxWidth().height(fraction),
            AppTheme.colors.onSurfaceDecorativeDark,
            color,
            count,
            rank,
            0.dp,
        )
    }
}

@Composable
fun PriceRankInfoSection(
    modifier: Modifier,
    priceRank: PriceRank,
) {
    PriceRankBar(
        modifier = modifier,
        title = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                val style = AppTheme.typography.title
                val priceRankAsText = priceRank.priceRankLabel()
                Text(
                    text = priceRankAsText,
                    style = style,
                )
                // Unlike the decorative icons in the item rows, this icon carries a content
                // description for accessibility services.
                Icon(
                    painter = painterResource(id = UiKitResources.drawable.uikit_ic_info2),
                    contentDescription = "Scroll to more info",
                    modifier = Modifier.size(16.dp)
                )
            }
        },
        rank = priceRank.level,
        count = PriceRank.values().size,
        color = priceRank.priceRankColor(),
        fraction = 8.dp,
    )
}

@Composable
fun PriceRank.priceRankLabel(): String {
    // The when lists every `PriceRank` case with no else branch, so adding an entry fails to
    // compile until it gets a label.
    val label = when (this) {
        PriceRank.VERY_GOOD -> R.string.uikit_price_rank_very_good
        PriceRank.GOOD -> R.string.uikit_price_rank_good
        PriceRank.FAIR -> R.string.uikit_price_rank_fair
        PriceRank.HIGH -> R.string.uikit_price_rank_high
        PriceRank.VERY_HIGH -> R.string.uikit_price_rank_very_high
    }
    // The resource is resolved for the current configuration, so the label follows the app's
    // locale.
    return stringResource(label)
}

@Composable
fun PriceRank.priceRankColor(): Color {
    // Only `HIGH` and `VERY_HIGH` have their own colors. `VERY_GOOD`, `GOOD` and `FAIR` all fall
    // into the else branch and share `priceUnderMarket`, so `FAIR` is drawn in the same color as
    // `VERY_GOOD`.
    return when (this) {
        PriceRank.HIGH -> AppTheme.colors.priceHigh
        PriceRank.VERY_HIGH -> AppTheme.colors.priceVeryHigh
        else -> AppTheme.colors.priceUnderMarket
    }
}
