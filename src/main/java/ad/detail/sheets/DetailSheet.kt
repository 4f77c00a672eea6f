/*
 * Builds the detail's bottom sheets, drawing their content in Compose from four hooks that
 * subclasses fill in: a title, an optional message, a required primary answer and an optional
 * secondary one. The hooks are read when the content composes. Each button runs its lambda and
 * then dismisses the sheet.
 */
package ad.detail.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import motor.theme.AppTheme

/**
 * A bottom sheet of the ad detail: a title, a text and up to two answers. Each answer closes the
 * sheet after it runs.
 */
abstract class DetailSheet : BottomSheetDialogFragment() {

    abstract fun title(): String

    open fun message(): String? = null

    abstract fun primaryAction(): Pair<String, () -> Unit>

    open fun secondaryAction(): Pair<String, () -> Unit>? = null

    /**
     * The sheet's view is a ComposeView whose content is wrapped in AppTheme, so SheetContent
     * takes its colours and type styles from that theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { AppTheme { SheetContent() } }
        }

    @Composable
    private fun SheetContent() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(text = title(), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            message()?.let { Text(text = it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary) }
            val (primaryText, primary) = primaryAction()
            // The answer runs first and dismiss follows, so the answer's work begins before the
            // sheet starts closing.
            Button(onClick = { primary(); dismiss() }, modifier = Modifier.fillMaxWidth()) { Text(primaryText) }
            // With no secondary action, only the primary button is drawn.
            secondaryAction()?.let { (text, action) ->
                TextButton(onClick = { action(); dismiss() }, modifier = Modifier.fillMaxWidth()) { Text(text) }
            }
        }
    }
}
