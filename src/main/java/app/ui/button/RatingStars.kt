/*
 * Converts a rating on a 0..maxRating scale into a row of five stars, each given a fill of 1, a
 * partial fraction, or 0.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceIn

/**
 * 星级评分：按传入的值换算成 5 颗星，整数部分显示亮星，小数部分按比例显示部分亮起的星，其余为空星。
 * "⭐⭐⭐⭐❇️" 4.5
 * "⭐⭐⭐⭐⭐" 5
 */

@Composable
fun showRatingStars(rating: Float, modifier: Modifier, maxRating: Float = 5f) {
    // For example, rating 7 with maxRating 10 gives 3.5: three full stars, one star at 0.5 and one
    // empty star.
    val normalizedRating = (rating.coerceIn(0f, maxRating) / maxRating * 5)
    val fullStars = normalizedRating.toInt()
    val halfStar = normalizedRating % 1 > 0f
    val emptyStars = 5 - fullStars - if (halfStar) 1 else 0

    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {

        repeat(fullStars) { StarRating(1f) }
        if (halfStar) StarRating(normalizedRating % 1)
        repeat(emptyStars) { StarRating(0f) }
    }
}
