/*
 * Lets the user pick a make or a model from a list held by a view model built from the launching
 * intent's extras, and hands the pick back to the caller. Two flows from the view model drive it.
 * uiState chooses between a centred spinner and the list screen. selected, once non-null, sets the
 * result and closes the activity. Taps on the list go to onItemSelected.
 */
package com.fenlelia.searchmakes.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import app.account.compose.BrandListScreen
import android.content.Intent
import com.fenlelia.searchmakes.R
import makes.SearchMakesViewModel
import makes.SearchMakesViewModel.FilterType
import makes.SearchMakesViewModel.Mode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import motor.theme.AppTheme

class SearchMakesListActivity : AppCompatActivity() {

    /**
     * Resolved on first access, which happens inside setContent, so the intent extras are already
     * available when the view model is created.
     */
    private val viewModel: SearchMakesViewModel by viewModel { parametersOf(intent.extras) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // Each change to selected restarts the effect below; a null value does nothing.
            val selected by viewModel.selected.collectAsState()
            // A picked item goes back to the caller, which closes this screen.
            LaunchedEffect(selected) {
                // The caller reads the id and the label from these extras, under result code 400.
                selected?.let { setResult(400, Intent().putExtra("res:keyId", it.value).putExtra("res:keyValue", it.label)); finish() }
            }

            AppTheme {
                when (uiState.mode) {
                    Mode.Search -> {
                        // The title depends on the filter: Brand shows the make placeholder and
                        // Model the model placeholder.
                        val typeText = when (uiState.type) {
                            FilterType.Brand -> getString(R.string.placeholder_search_make)
                            FilterType.Model -> getString(R.string.placeholder_search_model)
                        }
                        // Only item selection reaches the view model; the list has no subtitle and
                        // clear and confirm do nothing.
                        BrandListScreen(
                            title = typeText,
                            subtitle = null,
                            values = uiState.brands,
                            enabled = false,
                            results = "",
                            onClickedItem = { item -> viewModel.onItemSelected(item) },
                            onClickedClear = {},
                            onClickedComfirm = {},
                            onClickedBack = { finish() },
                        )
                    }

                    // While loading, only a spinner shows, centred in a Box stretched to full
                    // width and height.
                    Mode.Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                        ) {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    }
                }
            }
        }
    }
}
