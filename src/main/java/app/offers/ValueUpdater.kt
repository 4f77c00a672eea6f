package app.offers

import runtime.MutableStateHolder
import textinput.StateEntry

class ValueUpdater(
  val state: MutableStateHolder,
  val callback: (String) -> Unit
) : (String) -> Unit {
  override fun invoke(it: String) {
    // State is replaced before the callback runs, so the callback sees the new text.
    state.value = StateEntry(6, it, 0L)
    callback(it)
  }
}
