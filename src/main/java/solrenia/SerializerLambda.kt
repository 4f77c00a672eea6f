package solrenia

import androidx.compose.runtime.State

// Hands the current value of this state to the callback each time it is invoked
fun <T> State<T>.deliverTo(onValue: (T) -> Unit): () -> Unit = {
    onValue(value)
}
