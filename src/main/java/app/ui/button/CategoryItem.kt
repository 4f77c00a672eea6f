package app.ui.button

/** Data holder for a category card (illustration + title + description). */
data class Category(val image: Int, val title: String, val description: String)
