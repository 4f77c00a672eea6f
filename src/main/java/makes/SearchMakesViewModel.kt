/*
 * Loads the picker's options once, in init, from the bconf repository, and exposes them through
 * uiState, which switches from Loading to Search when they arrive. Without a makeId the options
 * are brands; with one, they are that make's models. The item the user picks is stored in selected
 * for the screen to observe.
 */
package makes

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.compose.FilterValue
import app.filter.ui3.toFilterItems
import bconf.BconfRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * The makes, or the models of the make passed in the "ext:makeId" extra, to pick one from.
 */
class SearchMakesViewModel(
    extras: Bundle?,
    private val bconfRepository: BconfRepository,
) : ViewModel() {

    enum class Mode { Loading, Search }

    enum class FilterType { Brand, Model }

    data class UiState(
        val mode: Mode,
        val type: FilterType,
        val brands: List<FilterValue> = emptyList(),
    )

    /**
     * An empty extra counts as absent, so it opens the brand list.
     */
    private val makeId: String? = extras?.getString("ext:makeId")?.takeIf { it.isNotEmpty() }

    /**
     * The type is fixed here from the extra: makeId "12" gives Model, and no extra gives Brand.
     */
    private val state = MutableStateFlow(UiState(Mode.Loading, if (makeId == null) FilterType.Brand else FilterType.Model))
    val uiState: StateFlow<UiState> = state

    /** The item the user picked; the screen closes with it. */
    val selected = MutableStateFlow<FilterValue?>(null)

    init {
        viewModelScope.launch {
            val bconf = bconfRepository.getBconf().await()
            val options = if (makeId == null) bconf.brands() else bconf.models(makeId)
            state.value = state.value.copy(mode = Mode.Search, brands = options.toFilterItems(emptyList()))
        }
    }

    fun onItemSelected(item: FilterValue) {
        selected.value = item
    }
}
