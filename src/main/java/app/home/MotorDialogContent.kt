/*
 * Shows a dialog body with a single full-width accept button whose click action is a
 * ResetStateAction built around visibleState. The action is remembered without keys, so it is
 * created once and keeps the visibleState given at first composition.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.ButtonComposables
import app.ui.button.ResetStateAction
import coches.net.R

class MotorDialogContent(
    val visibleState: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        ButtonComposables.solidButton(
            remember { ResetStateAction(visibleState, 1) },
            Modifier.fillMaxWidth(1.0f),
            stringResource(R.string.action_accept)
        )
    }
}
