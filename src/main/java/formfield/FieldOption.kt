package formfield

/** One option of a form field: what it shows, the value it stands for, and whether it is chosen. */
data class FieldOption(val label: String, val value: String, val selected: Boolean = false)

/** One option of a choice field (a chip). */
data class ChoiceOption(val label: String, val value: String)
