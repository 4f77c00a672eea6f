package callbacks

/** Hears a control's new value. */
fun interface ValueChangeListener {
    fun onValueChanged(value: Any?)
}
