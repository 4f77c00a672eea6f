/*
 * A shared listener that ignores every impression passed to it.
 */
package impressions

object NoOpImpressionListener : Function1<ItemImpression<*>, Unit> {
    override operator fun invoke(p1: ItemImpression<*>) {
        // no-op
    }
}
