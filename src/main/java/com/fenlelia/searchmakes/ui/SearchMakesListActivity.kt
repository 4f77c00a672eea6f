package com.fenlelia.searchmakes.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import brandlist.BrandListScreen
import com.fenlelia.searchmakes.R
import loading.LoadingIndicator
import makeactions.ClearBrandAction
import makeactions.ClearModelAction
import makes.SearchMakesViewModel
import makes.SearchMakesViewModel.FilterType
import makes.SearchMakesViewModel.Mode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme.AppTheme

class SearchMakesListActivity : AppCompatActivity() {

    /**
     * Koin builds the view model lazily on first access, passing the launching intent's extras as
     * its parameter.
     */
    private val viewModel: SearchMakesViewModel by viewModel { parametersOf(intent.extras) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes this content each time uiState emits a new value.
            val uiState by viewModel.uiState.collectAsState()

            AppTheme {
                when (uiState.mode) {
                    Mode.Search -> {
                        // Because this when is used as a value, it must cover every FilterType, so
                        // a new type needs its own placeholder string here.
                        val typeText = when (uiState.type) {
                            FilterType.Brand -> getString(R.string.placeholder_search_make)
                            FilterType.Model -> getString(R.string.placeholder_search_model)
                        }
                        // Only item selection reaches the view model; the title and background are
                        // empty, search mode is off, and location presses do nothing.
                        BrandListScreen(
                            placeHolder = typeText,
                            title = "",
                            brands = uiState.brands,
                            isSelectedSearchMode = false,
                            background = "",
                            onItemSelected = { item -> viewModel.onItemSelected(item) },
                            onClearBrandAction = ClearBrandAction(),
                            onClearModelAction = ClearModelAction(),
                            onLocationPressed = {},
                        )
                    }

                    Mode.Loading -> {
                        // While loading, the indicator fills the whole screen in place of the
                        // list.
                        LoadingIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                        )
                    }
                }
            }
        }
    }
}
