/*
 * Returns factory(index, items[index]). An out-of-range index throws from the list access.
 */
package adlist.ui

class ItemFactoryLambda(
    private val factory: (Int, Any) -> Any,
    private val items: ArrayList<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return factory(index, item)
    }
}
