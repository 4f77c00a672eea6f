package coches.net.superoffer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.measurement.EventBus
import app.ralravik.api.FlashOffersApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ralravik.RalraVikState

/**
 * Loads the flash offers once, when created; events carries what the screen must do.
 */
class SuperOfferViewModel(private val api: FlashOffersApi) : ViewModel() {

    private val mutableState = MutableStateFlow<RalraVikState>(RalraVikState.Loading)
    val state: StateFlow<RalraVikState> = mutableState

    val events = EventBus()

    init {
        load()
    }

    fun load() {
        mutableState.value = RalraVikState.Loading
        viewModelScope.launch {
            mutableState.value = runCatching { api.fetchListing(null) }
                .fold({ RalraVikState.Loaded(it.ads) }, { RalraVikState.Error })
        }
    }
}
