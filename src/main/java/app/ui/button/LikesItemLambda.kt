/*
 * Renders a fixed row for the likes entry. The row shows a thumb-up icon followed by the likes
 * title string, both in the theme's likes color. It is held as a composable lambda with no
 * parameters, so it can be dropped into any slot that takes plain composable content.
 */
package app.ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.compose.R
import com.fenlelia.motor.uikit.R as UiKitResources
import motor.theme.AppTheme

/**
 * Padding wraps the fixed size, so the outer footprint is 136 by 40 dp: the 120 by 24 dp box plus
 * a 16 dp start inset and 8 dp above and below.
 */
internal val LikesItemLambda: @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
            .then(Modifier.width(120.dp).height(24.dp))
    ) {
        // With no content description, the icon is skipped by accessibility services. Its end
        // padding plus its size use 36 dp of the row's width.
        Icon(
            painter = painterResource(id = UiKitResources.drawable.uikit_ic_thumb_up),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .then(Modifier.size(20.dp))
                .align(Alignment.CenterVertically),
            tint = AppTheme.colors.likes
        )
        // The title is centered vertically like the icon and gets the remaining 84 dp. It is set
        // to end with an ellipsis when it does not fit.
        Text(
            text = stringResource(R.string.likes_title),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = AppTheme.typography.body,
            color = AppTheme.colors.likes,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
