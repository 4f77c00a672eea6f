/*
 * Lays out the model search sheet as a column: a title, two outlined buttons showing the chosen
 * make and model, and a search button. The caller owns the names and all three click actions.
 */
package app.modeldetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coches.net.R
import motor.theme.AppThemeLocals

/**
 * The model search sheet: the make and model fields (each opens its list) and the button that
 * opens the model's detail.
 */
@Composable
fun SearchSheetContent(
    makeName: String,
    modelName: String,
    sheetType: () -> Unit,
    modelSearch: () -> Unit,
    searchButton: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.model_search_title), style = AppThemeLocals.typography.current.title)
        OutlinedButton(onClick = sheetType, Modifier.fillMaxWidth()) {
            // An empty makeName falls back to the make placeholder, so the caller can pass an
            // empty string until a make is picked.
            Text(makeName.ifEmpty { stringResource(R.string.model_search_make) })
        }
        OutlinedButton(onClick = modelSearch, Modifier.fillMaxWidth()) {
            // The same fallback applies to an empty modelName.
            Text(modelName.ifEmpty { stringResource(R.string.model_search_model) })
        }
        // The button is enabled whatever the names hold.
        Button(onClick = searchButton, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.model_search_button))
        }
    }
}
