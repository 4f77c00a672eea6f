package app.ui.composable

import androidx.lifecycle.ViewModel
import events.EventDispatcher
import mobilityargs.ConnectorDetailArguments
import mobilityargs.InitialFilterAction

/** The detail of a charging point's connector, opened with its arguments and starting filter. */
class ConnectorDetailViewModel(
    val arguments: ConnectorDetailArguments,
    val initialFilterAction: InitialFilterAction,
    private val eventDispatcher: EventDispatcher,
) : ViewModel()
