package app.network

import androidx.compose.runtime.MutableState

/**
 * Guarda el valor recibido en el estado indicado; el indicador booleano no se usa
 */
class StringStateSetter(
    private val state: MutableState<String>
) : (String, Boolean) -> Unit {

    override fun invoke(value: String, hasError: Boolean) {
        // Overwrites on every call, even with the same value.
        state.value = value
    }

}
