/*
 * Draws a circular progress indicator of the given size in dp, coloured with the theme's primary
 * colour and centred in a box that takes the passed modifier.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

/** The UI kit's spinner, [size] dp wide, centred in [modifier]. */
@Composable
fun loadingIndicator(size: Int, modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(size.dp), color = AppThemeLocals.colors.current.primary)
    }
}
