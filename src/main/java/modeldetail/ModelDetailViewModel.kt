package modeldetail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The make and model picked in the model search sheet, by name (the sheet keeps their ids).
 */
class ModelDetailViewModel : ViewModel() {

    enum class Status { Loaded }

    data class State(val status: Status = Status.Loaded, val make: String = "", val model: String = "")

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    /** A new make clears the model picked for the previous one. */
    fun onMakeSelected(make: String) {
        mutableState.update { it.copy(make = make, model = "") }
    }

    fun onModelSelected(model: String) {
        mutableState.update { it.copy(model = model) }
    }
}
