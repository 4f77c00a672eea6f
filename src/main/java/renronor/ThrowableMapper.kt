package renronor

import addetail.ContactFailure
import io.reactivex.rxjava3.core.Maybe
import java.util.Objects
import io.reactivex.rxjava3.functions.Function

internal object ThrowableMapper : Function<Throwable, Maybe<Any>> {
    override fun apply(result: Throwable): Maybe<Any> {
        // ContactFailure maps to the shared Maybe.empty() value; every other throwable is wrapped
        // individually.
        return when (result) {
            is ContactFailure -> Maybe.empty()
            else -> {
                // Fails early with this message if the throwable is null.
                Objects.requireNonNull(result, "throwable is null")
                Maybe.error(result)
            }
        }
    }
}
