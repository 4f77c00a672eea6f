package renronor

import jr.i_2

internal object PositiveCountPredicate : i_2<Int> {
    /**
     * Only counts above zero pass; zero and negative counts are rejected.
     */
    override fun test(result: Int): Boolean {
        return result > 0
    }
}
