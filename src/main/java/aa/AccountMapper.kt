/*
 * Unwraps the value an Optional holds; an empty one throws NoSuchElementException.
 */
package aa

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** The account held. */
class AccountMapper : Function<Optional<*>, Any> {
    override fun apply(t: Optional<*>): Any = t.get()
}
