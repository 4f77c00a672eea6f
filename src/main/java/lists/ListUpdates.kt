package lists

/** List helpers of the filter screens. */
object ListUpdates {
    /** The list with the entry at index replaced by what transform makes of it. */
    @JvmStatic
    fun updateAt(index: Int, list: List<*>, transform: (Any?) -> Any?): List<Any?> =
        list.mapIndexed { i, item -> if (i == index) transform(item) else item }
}
