/*
 * Maps a position to the next one, so 0 becomes 1 and 4 becomes 5.
 */
package impressions

object PositionIncrement : Function1<Int, Int> {
    override fun invoke(p1: Int) = p1 + 1
}
