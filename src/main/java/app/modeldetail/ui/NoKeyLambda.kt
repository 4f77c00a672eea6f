/*
 * Returns null for every argument; LazyRowContent uses it as content type.
 */
package app.modeldetail.ui

object NoKeyLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
