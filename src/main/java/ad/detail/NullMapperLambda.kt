/*
 * One shared function object that ignores its argument and returns null.
 */
package ad.detail

object NullMapperLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
