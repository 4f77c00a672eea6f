package app.ui.button

import app.filter.actions.FilterKind
import coches.net.filter.FormState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A kind of 0 runs action with no argument and reads state as text field state; any other kind uses
 * a filter setter and a search form.
 */
class InputCallback(val action: Function<*>, val update: (Any?) -> Unit, val state: Any?, val kind: Int) : (Any?) -> Unit {
  override fun invoke(booleanValue: Any?) {
    if (this.kind == 0) {
      (this.action as () -> Unit)()
      this.update((this.state as MutableState<TextFieldValue>).value.text)
      return
    }
    // A non-Boolean argument throws ClassCastException here.
    val hasPhoto: Boolean = booleanValue as Boolean
    (this.action as (FilterKind, String) -> Unit)(FilterKind.HAS_PHOTO, hasPhoto.toString())
    this.update((this.state as FormState.SearchForm).copy(hasPhoto = hasPhoto))
  }
}
