/*
 * Shows a drawable resource as a decorative 24dp icon with no content description, for use inside
 * a row such as a button's content.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ButtonContent2(resourceId: Int) {
    Icon(painter = painterResource(resourceId), contentDescription = null, modifier = Modifier.size(24.dp))
}
