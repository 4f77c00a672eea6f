/*
 * Draws a back arrow above a scrolling list of strings, and tapping a row hands that string to
 * onSelect. The caller owns the list and both callbacks; nothing is remembered here, so the screen
 * redraws from whatever items it is given.
 */
package app.filter.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FilterListContent(
    onBack: () -> Unit,
    items: List<String>,
    onSelect: (String) -> Unit
) {
    Column {
        IconButton(onClick = { onBack() }){
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        // An empty list renders nothing below the back button.
        if (items.isNotEmpty()) {
            // weight(1f) gives the list all the height left under the back button.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(items) { item ->
                    Text(item, modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(16.dp))
                }
            }
        }
    }
}
