package app.ui.button

/** Data holder for a category card (illustration + title + description). */
data class Category(val image: Int, val title: String, val description: String)

/** An editorial article shown in a carousel: its picture and its headline. */
data class ArticleItem(val imageUrl: String, val title: String)
