/*
 * Maps a ContactFailure to the fixed value qr.f_2.a; any other throwable is checked for null and
 * then wrapped in qr.g_2.
 */
package renronor

import addetail.ContactFailure
import java.util.Objects
import jr.h_2

internal object ThrowableMapper : h_2<Throwable, gr.g_2<Any>> {
    override fun apply(result: Throwable): gr.g_2<Any> {
        return when (result) {
            is ContactFailure -> qr.f_2.a
            else -> {
                Objects.requireNonNull(result, "throwable is null")
                qr.g_2(result)
            }
        }
    }
}
