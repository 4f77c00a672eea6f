/*
 * Kind 0 looks up the list entry at the given index and passes it to a NullFunction, so the result
 * is null. Other kinds take a Throwable and stop the worker with its a field when it is an
 * M3.b0_2. They then call cancel(false) on value in every case.
 */
package app.account.compose

import androidx.work.ListenableWorker
import kotlin.jvm.internal.Lambda

// Shared single-argument handler; kind selects which receiver and handler are used.
class ResultHandler(
    val kind: Int,
    val receiver: Any?,
    val value: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val intValue = (p1 as Number).toInt()
                val item = (value as ArrayList<*>).get(intValue)
                return (receiver as NullFunction).invoke(item)
            }
            else -> {
                val throwable = p1 as Throwable
                if (throwable is M3.b0_2) {
                    val reason = throwable.a
                    (receiver as ListenableWorker).stop(reason)
                }
                (value as Xn.c_2<*>).cancel(false)
                return Unit
            }
        }
    }
}
