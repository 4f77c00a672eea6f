package app.filter.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import filtercomponents.FilterItemsList
import lists.MutableStringList

@Composable
fun FilterListContent(
    onBack: () -> Unit,
    items: MutableStringList,
    onSelect: (OnPhotoCallback) -> Unit
) {
    Column {
        // The back button is always shown, even when the list is hidden.
        IconButton(onClick = { onBack() }){
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        // An empty list renders nothing below the back button, so FilterItemsList is never given
        // zero items.
        if (items.isNotEmpty()) {
            FilterItemsList(
                modifier = Modifier.c(1f),
                items = items,
                onSelect = { onSelect(it) }
            )
        }
    }
}
