/*
 * Draws the body of the location permission prompt inside a column the caller supplies: a centred
 * icon, a title, a description, a gap and two full-width buttons. The confirm and cancel callbacks
 * given to the constructor are wired to the solid and flat buttons respectively.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals
import app.ui.button.ButtonComposables
import com.fenlelia.motor.mobilityServices.R

internal class LocationPermissionContent(
    private val onConfirm: () -> Any?,
    private val onCancel: () -> Any?
) {

    /**
     * Runs in the caller's ColumnScope, which is what lets the image use align with
     * CenterHorizontally.
     */
    @Composable
    fun invoke(column: ColumnScope) = column.run {
        Image(
            painter = painterResource(R.drawable.ic_location_permission),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 16.dp, bottom = 24.dp)
        )

        Text(
            text = stringResource(R.string.active_location_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            style = AppThemeLocals.typography.current.sectionTitle
        )

        Text(
            text = stringResource(R.string.active_location_description),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = AppThemeLocals.typography.current.body
        )

        // Puts 24dp between the description and the buttons.
        Spacer(modifier = Modifier.height(24.dp))

        // remember keyed on onConfirm keeps the same click lambda across recompositions until a
        // different callback arrives, so the button keeps a stable onClick.
        ButtonComposables.solidButton(
            remember(onConfirm) {
                { onConfirm() }
            },
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            stringResource(R.string.active_location_action_confirm)
        )

        // Same keyed remember as the confirm button, but tied to onCancel.
        ButtonComposables.flatButton(
            remember(onCancel) {
                { onCancel() }
            },
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            stringResource(R.string.active_location_action_cancel)
        )
    }
}
