package app.process.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The step of a process that the screen shows. */
enum class ProcessStep { Idle, Started, InProgress, Completed, Failed }

data class ProcessUiState(val step: ProcessStep = ProcessStep.Idle)

/** Shows the progress of a background process. */
class ProcessViewModel : ViewModel() {
    val uiState = MutableStateFlow(ProcessUiState())
}
