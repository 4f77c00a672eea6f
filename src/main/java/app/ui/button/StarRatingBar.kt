/*
 * Shows a rating from 0 to 1 as a full star clipped by FractionClipDrawer, with an empty star icon
 * in the same box.
 */
@file:JvmName("StarRatingBar")

package app.ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import com.fenlelia.motor.uikit.R
import motor.theme.AppColors
import motor.theme.AppThemeLocals

@Composable
fun StarRating(
    value: Float,
    modifier: Modifier = Modifier
) {
    // Out-of-range values are clamped, so 1.3 draws the whole full star and -0.2 draws none of it.
    val clamp = value.coerceIn(0.0f, 1.0f)
    Box(modifier) {
        val clipped = Modifier.clip(RectangleShape)
        // Keyed on the clamped value, so the drawer is rebuilt only when the rating changes.
        val fractionClipDrawer = remember(clamp) { FractionClipDrawer(clamp) }
        val fullStarModifier = clipped.drawWithContent { fractionClipDrawer(this) }
        val colors: AppColors = AppThemeLocals.LocalAppColors.current
        Icon(painterResource(R.drawable.uikit_ic_star_full), null, fullStarModifier, colors.rating)
        Icon(painterResource(R.drawable.uikit_ic_star_empty), null, tint = colors.rating)
    }
}
