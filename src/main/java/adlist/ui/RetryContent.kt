/*
 * Draws a centred column with a warning text above a solid retry button, spaced 16dp apart.
 * Tapping the button calls the callback passed to the constructor.
 */
package adlist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coches.net.R
import app.ui.button.ButtonComposables
import motor.theme.AppThemeLocals

/**
 * Holds the retry callback, so callers build an instance and then call invoke() from inside a
 * composable.
 */
class RetryContent(
    private val onRetryClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text uses the body style read from the app's theme typography local, so it
            // follows the current theme.
            Text(
                text = stringResource(id = R.string.txt_warning),
                textAlign = TextAlign.Center,
                style = AppThemeLocals.typography.current.body
            )

            // The button calls onRetryClicked directly, without wrapping it, so each tap calls it
            // once.
            ButtonComposables.solidButton(
                onClick = onRetryClicked,
                text = stringResource(id = R.string.retry)
            )
        }
    }
}
