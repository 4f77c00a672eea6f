/*
 * On each text change, clears loading, stores the query and records whether any text is present.
 */
package app.actions2

import androidx.compose.runtime.MutableState

class InputLengthHandler(
    private val loadingState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val hasTextState: MutableState<Boolean>
) : Function1<String, Unit>
{
    override fun invoke(p1: String)
    {
        loadingState.value = false
        // A 10-character entry keeps the previous query, yet hasTextState still becomes true.
        if (p1.length <= 9) {
            queryState.value = p1
        }
        val nonEmpty = p1.length > 0
        hasTextState.value = nonEmpty
    }
}
