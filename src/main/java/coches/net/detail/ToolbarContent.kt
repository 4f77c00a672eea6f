/*
 * Builds the toolbar's action row as a composable lambda, for a caller to place in a RowScope
 * slot.
 */
package coches.net.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ad.detail.IconComposable
import detailui.ToolbarSingletons
import theme.DetailTheme
import toolbar.ToolbarAction

// Actions slot of the toolbar: a toggle button followed by the navigate-up button.
fun ToolbarContent(
    onCheckedChange: (Boolean) -> Unit,
    uiState: DetailModel?,
    onNavigateUp: () -> Unit,
    content: DetailTheme
): @Composable RowScope.() -> Unit = {
    val state = remember(onCheckedChange, uiState) {
        // Rebuilt only when onCheckedChange or uiState changes, so recompositions keep the same
        // click handler.
        ToolbarAction(
            1,
            onCheckedChange,
            uiState
        )
    }
    IconButton(onClick = state) {
        // The toggle's icon takes the DetailTheme passed in as content.
        IconComposable(content)
    }
    IconButton(
        onClick = onNavigateUp,
        content = ToolbarSingletons.navigateUpIcon
    )
}
