package app.adlist

import adlist.ui.AdsListState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the state of a list of recommended ads. */
class AdsListViewModel : ViewModel() {
    val state = MutableStateFlow<AdsListState>(AdsListState.Empty)
}
