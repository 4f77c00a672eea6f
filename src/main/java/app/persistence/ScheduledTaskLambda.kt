/*
 * Chooses one of five behaviours by caseIndex. Two cases build log messages. The others remove a
 * tracked session's key from the active set, wrap an android Window in a WindowHandle, or run a
 * given function.
 */
package app.persistence

import android.view.Window
import sessions.SessionHandle
import tracking.TrackedSession
import windowing.WindowHandle
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.Locale

class ScheduledTaskLambda(
    val target: Any?,
    val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val pathName = (target as File).path
                return java.lang.String.format(Locale.US, "Unable to move files; could not create directory: %s", pathName)
            }
            1 -> {
                // Concatenating a null Runnable gives the text "null".
                return "Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: " + (target as Runnable?)
            }
            2 -> {
                val collector = target as TrackedSession
                // Holding TrackedSession.LOCK keeps the read of the session key and its removal
                // from activeKeys in one critical section against other code that takes the same
                // lock.
                synchronized(TrackedSession.LOCK) {
                    val uuid = (collector.handle.value as SessionHandle).session.key()
                    TrackedSession.activeKeys.remove(uuid)
                }
                return Unit
            }
            3 -> {
                return WindowHandle(target as Window)
            }
            else -> {
                // The generic cast is unchecked, so any Function0 passes here, and its result is
                // dropped in favour of Unit.
                val block0 = target as Function0<Unit>
                block0.invoke()
                return Unit
            }
        }
    }
}
