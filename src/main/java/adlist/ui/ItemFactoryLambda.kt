package adlist.ui

import app.items.ItemFactory

class ItemFactoryLambda(
    private val factory: ItemFactory,
    private val items: ArrayList<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The index must lie within items, else this throws IndexOutOfBoundsException.
        val item = items[index]
        return factory(index, item)
    }
}
