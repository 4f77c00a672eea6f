package app.device

import android.content.Context

/**
 * [ContactEvent] that ignores the context and always provides a default [ContextBridge].
 */
public class DefaultConfigProvider : ContactEvent {
    override fun initialize(context: Context) {
    }

    /**
     * Each call returns a new ContextBridge; initialize does not affect it.
     */
    override fun provide(): ContextBridge = ContextBridge(0)
}
