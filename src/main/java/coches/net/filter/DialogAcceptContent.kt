/*
 * Draws a full-width accept button that closes whatever the shared visibility flag controls by
 * setting it to false.
 */
package coches.net.filter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.ButtonComposables
import coches.net.R

class DialogAcceptContent(
    private val visibleState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This lambda is remembered, so recompositions hand the button the same lambda; it keeps
        // the state object captured on first composition.
        val acceptAction = remember {
            { visibleState.value = false }
        }
        ButtonComposables.solidButton(
            onClick = acceptAction,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.action_accept)
        )
    }
}
