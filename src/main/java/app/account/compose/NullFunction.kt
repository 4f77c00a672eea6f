/*
 * Ignores its argument and always returns null; INSTANCE is a shared arity-one copy.
 */
package app.account.compose

import kotlin.jvm.internal.Lambda

class NullFunction(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullFunction(1)
    }
}
