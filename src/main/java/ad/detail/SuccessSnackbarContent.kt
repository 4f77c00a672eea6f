/*
 * Returns a composable that draws the price-drop success banner, padded 16dp on start, top and end
 * but not bottom. It passes the success color for both color arguments. The text is read from the
 * fragment when composed, so the fragment must be attached then.
 */
package ad.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppThemeLocals
import motor.uikit.MessageBanner

fun successSnackbarContent(
    fragment: AdDetailFragment,
): @Composable () -> Unit = {
    MessageBanner(
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        fragment.getString(R.string.ad_detail_drop_price_success),
        AppThemeLocals.colors.current.successColor,
        com.fenlelia.motor.uikit.R.drawable.uikit_ic_circle_check,
        24,
        AppThemeLocals.colors.current.successColor,
        4,
        null,
    )
}
