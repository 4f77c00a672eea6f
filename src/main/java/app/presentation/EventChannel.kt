package app.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Base of the home sections: the section's state, starting at initial, and its one-off effects
 * (navigation), which are kept until the screen collects them.
 */
abstract class EventChannel<S, E>(initial: S) {

    private val mutableState = MutableStateFlow(initial)
    val state: StateFlow<S> = mutableState

    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    val effects: Flow<E> = effectChannel.receiveAsFlow()

    fun updateState(reducer: (S) -> S) = mutableState.update(reducer)

    fun emitEffect(effect: E) {
        effectChannel.trySend(effect)
    }

    fun dispatch(effect: E) = emitEffect(effect)

    /**
     * Hands the section something that happened (a loaded value, an action); each section says
     * what it does with it.
     */
    open fun send(message: Any?) {}

    open fun sendFailure(error: Any?) {}

    protected var loadScope: CoroutineScope? = null
        private set

    /**
     * Loads the section in the given scope.
     */
    open fun load(scope: CoroutineScope): Job {
        loadScope = scope
        return scope.launch { onLoad() }
    }

    /**
     * Loads the section again in the scope of the last load; nothing when it never loaded.
     */
    fun reload() {
        loadScope?.let { load(it) }
    }

    protected open suspend fun onLoad() {}
}
