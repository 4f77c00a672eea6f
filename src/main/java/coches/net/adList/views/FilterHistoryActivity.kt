/*
 * Shows the stored search history as a tappable Compose list and, on a tap, applies the chosen
 * search's filter and closes with RESULT_OK. The repository's publisher is turned into a flow and
 * collected as state, so the list redraws whenever it emits. select is the only path out that sets
 * a result.
 */
package coches.net.adList.views

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adlist.model.SearchFilterHistory
import app.form.model.VehicleType
import coches.net.R
import filters.SetFiltersUseCase
import kotlinx.coroutines.reactive.asFlow
import motor.theme.AppTheme
import org.koin.android.ext.android.inject
import searchhistory.SearchRepository

/**
 * The searches the user made, newest first; picking one makes it the current search again.
 */
class FilterHistoryActivity : AppCompatActivity() {

    /**
     * Injected lazily by Koin, so it is resolved on first use inside onCreate's content.
     */
    private val searchRepository: SearchRepository by inject()
    private val setFiltersUseCase: SetFiltersUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // remember keeps one flow for the life of this composition, so recomposing does not
            // subscribe again. The list is empty until the first emission.
            val history by remember { searchRepository.getSearchHistory().asFlow() }.collectAsState(emptyList<SearchFilterHistory>())
            AppTheme {
                Column {
                    Text(
                        text = stringResource(R.string.search_title_filter_history),
                        modifier = Modifier.padding(16.dp),
                        style = AppTheme.typography.title,
                    )
                    LazyColumn {
                        // Each row shows the saved title. If the title is blank it shows the
                        // filter's free text, and if both are missing it shows nothing.
                        items(history) { item ->
                            Text(
                                text = item.title.ifBlank { item.search.filter.text.orEmpty() },
                                modifier = Modifier.fillMaxWidth().clickable { select(item) }.padding(16.dp),
                                style = AppTheme.typography.body,
                            )
                            // A divider follows every row, including the last.
                            Divider()
                        }
                    }
                }
            }
        }
    }

    private fun select(item: SearchFilterHistory) {
        // A search saved without a vehicle type is applied as a car search.
        setFiltersUseCase.execute(item.search.filter, item.search.vehicleType ?: VehicleType.CAR)
        // The result is set before finish so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
