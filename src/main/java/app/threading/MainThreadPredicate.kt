/*
 * Returns true only when the current thread isn't the main looper's.
 */
package app.threading

import android.os.Looper

class MainThreadPredicate : () -> Boolean {
    override fun invoke(): Boolean {
        return !Looper.getMainLooper().isCurrentThread
    }
}
