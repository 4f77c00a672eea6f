/*
 * Wraps a CallbackDispatcher as a lifecycle Observer whose equality and hash follow the wrapped
 * function, so two wrappers around one dispatcher count as the same observer.
 */
package adlist.ui

import androidx.lifecycle.Observer
import app.account.register.CallbackDispatcher
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: CallbackDispatcher) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        // A null value fails the non-null assertion before the dispatcher is called.
        function.invoke(value!!)
    }
}
