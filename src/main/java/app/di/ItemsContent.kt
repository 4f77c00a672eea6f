package app.di

/** The items a list shows; loaded pages are added to them. */
class ItemsContent {
    val items = ArrayList<Any?>()
}
