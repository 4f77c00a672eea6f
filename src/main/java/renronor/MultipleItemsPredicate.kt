package renronor

import jr.i_2

internal object MultipleItemsPredicate : i_2<List<*>> {
    override fun test(result: List<*>): Boolean {
        // True only for two or more items; empty and single-item lists fail.
        return result.size > 1
    }
}
