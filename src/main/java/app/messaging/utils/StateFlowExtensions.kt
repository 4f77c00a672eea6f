package app.messaging.utils

import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

fun <T : Serializable?> SavedStateHandle.getStateFlow(
    scope: CoroutineScope,
    key: String,
    initialValue: T,
): MutableStateFlow<T> {
    // Flow kept by the handle for this key, created from the stored value on first use
    // initialValue is stored only when the key has no value yet, so a value already in the
    // handle is kept.
    val savedStateFlow = getStateFlow(key, initialValue)

    // Callers write to this separate flow. It starts from the stored value and then follows every
    // later value of the handle's flow.
    val stateFlow = MutableStateFlow(savedStateFlow.value)
    // Both collectors run in scope and stop when it is cancelled.
    savedStateFlow.onEach { stateFlow.value = it }.launchIn(scope)

    // Writes every new value back into the handle on the main thread
    stateFlow.onEach { value ->
        withContext(Dispatchers.Main.immediate) {
            this@getStateFlow[key] = value
        }
    }.launchIn(scope)

    return stateFlow
}
