package sheets

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a bottom sheet is shown. */
sealed class SheetState {
    data object Closed : SheetState()
}

/** Holds whether a bottom sheet is shown. */
class SheetViewModel : ViewModel() {
    val uiState = MutableStateFlow<SheetState>(SheetState.Closed)
}
