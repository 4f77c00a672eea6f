package app.ui.button

import app.filter.actions.FilterKind
import coches.net.filter.FormState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * An id of 0 uses name as a no-argument action and value as text field state; any other id uses a
 * filter setter and a search form.
 */
class InputCallback(val name: Function<*>, val label: (Any?) -> Unit, val value: Any?, val id: Int) : (Any?) -> Unit {
  override fun invoke(booleanValue: Any?) {
    if (this.id == 0) {
      (this.name as () -> Unit)()
      this.label((this.value as MutableState<TextFieldValue>).value.text)
      return
    }
    // A non-Boolean argument throws ClassCastException here.
    val hasPhoto: Boolean = booleanValue as Boolean
    (this.name as (FilterKind, String) -> Unit)(FilterKind.HAS_PHOTO, hasPhoto.toString())
    this.label((this.value as FormState.SearchForm).copy(hasPhoto = hasPhoto))
  }
}
