/*
 * Ignores its argument and always returns null, serving as a constant content type.
 */
package app.ui3

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
