/*
 * Each new string first replaces the state's text field value, then goes to the wrapped callback.
 */
package app.offers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ValueUpdater(
  val state: MutableState<TextFieldValue>,
  val callback: (String) -> Unit
) : (String) -> Unit {
  override fun invoke(it: String) {
    state.value = TextFieldValue(it)
    callback(it)
  }
}
