package ad.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function] and compares equal to any
 * observer adapter wrapping the same function.
 */
class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(item: Any?) {
        function.invoke(item)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality is by the wrapped function, so removeObserver with a new wrapper around the same
     * lambda finds the registered one. hashCode matches to keep the contract.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
