/*
 * Supplies the sticky header for the dealer list. It is a padded column holding a title and a body
 * text, both read from string resources and styled through the app theme locals.
 */
package dealers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.talrador.R
import motor.theme.AppThemeLocals

object DealersHeaderHolder {

    /**
     * It is held as a lambda value so a caller can pass it straight to stickyHeader. As a
     * LazyItemScope extension, it can only run inside a lazy list item.
     */
    val stickyHeaderContent: @Composable LazyItemScope.() -> Unit = {

        Column(
            modifier = Modifier.padding(top = 24.dp)
        ) {

            // The title and body share the text color and the 16dp bottom padding, and differ only
            // in typography style.
            Text(
                text = stringResource(R.string.title_dealers),
                style = AppThemeLocals.LocalTypography.current.title,
                color = AppThemeLocals.LocalColors.current.textColor,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            Text(
                text = stringResource(R.string.body_dealers),
                style = AppThemeLocals.LocalTypography.current.body,
                color = AppThemeLocals.LocalColors.current.textColor,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
    }
}
