package app.uistate

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.filter.state.Action
import app.ui.DialogHost
import kotlinx.coroutines.channels.Channel

/** The messages a compose screen has for the user, in the order they come. */
class UiState {
    val messages = Channel<Action>(Channel.UNLIMITED)

    /** Shows each message at the bottom of [view] as it comes, while the caller runs. */
    suspend fun observeHistory(view: View) {
        val host = DialogHost(view)
        for (message in messages) host.show(message)
    }
}

@Composable
fun rememberUiState(): UiState = remember { UiState() }
