package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * The [TaskRunner.pool] runs work outside of the main thread.
 * The [TaskRunner.handler] lazily creates a handler bound to the main looper.
 */
internal class TaskRunner {
    /**
     * At most two tasks run at the same time; further tasks wait in the queue.
     */
    val pool = Executors.newFixedThreadPool(2)
    val handler = lazy {
        val mainLooper = Looper.getMainLooper()
        // From API 28 the handler posts asynchronous messages, which sync barriers do not hold
        // back; older releases get a plain handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler.createAsync(mainLooper)
        } else {
            Handler(mainLooper)
        }
    }
}
