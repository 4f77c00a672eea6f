/*
 * Performs one of three actions chosen by mode. Mode 0 sets an AtomicBoolean target to true, and
 * mode 1 adds a KeyboardListener to a MessagingFragment's keyboard layout. Any other mode
 * invalidates a PlayerView. A target of the wrong type throws ClassCastException.
 */
package app.work

import androidx.media3.ui.PlayerView
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import messaging.KeyboardListener
import messaging.MessagingFragment
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable : Runnable {
    val mode: Int
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    override fun run() {
        if (this.mode != 0) {
            if (this.mode == 1) {
                val flags = MessagingFragment.FLAGS
                val binder = target as MessagingFragment
                val constraintLayout = binder.keyboardLayout.getValue() as KeyboardAwareConstraintLayout
                val listener = KeyboardListener(binder)
                constraintLayout.f.add(listener)
                return
            }
            (target as PlayerView).invalidate()
            return
        }
        (target as AtomicBoolean).set(true)
    }
}
