/*
 * Click callback that casts the index to Int, reads that item and returns null.
 */
package ad.detail

class ItemClickLambda(
    private val mapperLambda: NullMapperLambda,
    private val items: ArrayList<Any?>,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        items[position]
        return null
    }
}
