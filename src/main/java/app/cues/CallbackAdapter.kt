/*
 * Adapts stateless handlers to several callback interfaces. It releases the session of a
 * SessionHolder entry, turns any error into LoadState.Error, forwards a transition to its listener
 * and ignores config updates.
 */
package app.cues

import app.compose.ComposeSetBlock
import app.config.ConfigUpdate
import app.config.RemoteConfig
import app.events.ListenerSet
import app.events.ValueConsumer
import app.filter.FilterPresenter
import app.player.SessionHolder
import app.runtime.Composer
import app.rx.Mapper
import app.ui.state.LoadState

public class CallbackAdapter() : androidx.transition.n_2.h_2, ValueConsumer<Any?>, RemoteConfig.Listener,
    Mapper<Throwable, Any>, ListenerSet.Event<Any?> {
    override fun onUpdate(update: ConfigUpdate) {
        // No-op
    }

    override fun accept(value: Any?) {
        (value as SessionHolder.Entry).session.release()
    }

    override fun apply(error: Throwable): Any {
        // Every throwable maps to the same value, so the error detail is dropped.
        return LoadState.Error
    }

    override fun b(listener: androidx.transition.n_2.g_2, transition: androidx.transition.n_2?, reverse: Boolean) {
        listener.b(transition)
    }

    public override fun invoke(obj: Any?) {
        obj as FilterPresenter
        obj.javaClass
    }

    public companion object {
        @JvmStatic
        public fun byteArrayOfInts(group: Int, composer: Composer, slot: Int, block: ComposeSetBlock) {
            // The group is started before the slot update is applied.
            composer.startGroup(group)
            composer.update(slot, block)
        }
    }
}
